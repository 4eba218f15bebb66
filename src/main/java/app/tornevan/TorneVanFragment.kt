/*
 * Shows the services of one account in a list and drives them through a view model: user input
 * becomes actions, and state and one-off events come back to be rendered. The account arrives in
 * the fragment arguments and is sent first, then the fragment subscribes, then it asks for the
 * load. Copy and edit clicks from the adapter become CopyClicked and EditClicked. A
 * ShowEditService event opens an edit dialog whose result returns through onActivityResult as
 * UpdateConfirmed, and ShowServiceCopied shows a tinted snackbar.
 */
package app.tornevan

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.tornevan.adapter.ServiceActionListener
import app.tornevan.adapter.ServicesAdapter
import app.dialog.AppDialog
import app.dialog.EditDialog
import app.viewmodel.BaseFragment
import com.google.android.material.snackbar.Snackbar
import ecosystem54.platform.clientV3.R
import ecosystem54.android.common.ui.rx.disposeOnDestroy
import app.account.Account
import app.account.Service
import tornevan.TorneVanAction
import tornevan.TorneVanEvent
import tornevan.TorneVanState
import tornevan.TorneVanViewModel
import tornevan.CopyClicked
import tornevan.EditClicked
import tornevan.UpdateConfirmed
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

class TorneVanFragment : BaseFragment(), ServiceActionListener {

    /**
     * The view model is created lazily on first access, scoped to this fragment and built by
     * viewModelFactory.
     */
    private val viewModel by viewModels<TorneVanViewModel> { viewModelFactory }

    val titleRes: Int
        get() = R.string.common_ui_attached_services

    override fun getTitleResId() = titleRes

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_attached_services, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The account must be in the arguments under KEY_ACCOUNT, as newInstance puts it.
        // Otherwise requireArguments or the !! throws.
        viewModel.actions.accept(
            TorneVanAction.AccountSelected(
                requireArguments().getParcelable(KEY_ACCOUNT)!!
            )
        )
        // Subscribing before the load is requested means state and events the load emits from here
        // on reach render and handleEvent.
        observeViewModel()
        viewModel.actions.accept(TorneVanAction.LoadTorneVan.OnExecute.INSTANCE)
    }

    override fun copy(service: Service) {
        viewModel.actions.accept(CopyClicked(service))
    }

    override fun edit(service: Service) {
        viewModel.actions.accept(EditClicked(service))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a result for the save request code, with result code 1 and a non-null intent,
        // counts as a confirmed edit. Anything else is ignored.
        if (requestCode == REQUEST_SAVE_SERVICE && resultCode == 1 && data != null) {
            // If either the result bundle or the service packed into it by handleEvent is missing,
            // no update is sent.
            val bundle = AppDialog.ResultHelper.bundleFrom(data) ?: return
            val serviceData = bundle.getParcelable<Service>(EXTRA_EDIT_SERVICE) ?: return
            // The domain read here is the text the edit dialog returned in place of the one shown.
            val targetDomain = AppDialog.ResultHelper.readText(bundle)
            viewModel.actions.accept(
                UpdateConfirmed(
                    serviceData,
                    targetDomain
                )
            )
        }
    }

    /**
     * Both streams are delivered on the main thread and disposed with the view lifecycle, so each
     * new view subscribes again in onViewCreated.
     */
    private fun observeViewModel() {
        viewModel
            .state
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = ::render)
            .disposeOnDestroy(viewLifecycleOwner)

        viewModel
            .events
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = ::handleEvent)
            .disposeOnDestroy(viewLifecycleOwner)
    }

    private fun render(state: TorneVanState) {
        showServices(state.services)
    }

    /**
     * Every state rebuilds the layout manager and a fresh adapter, replacing the whole list. The
     * !! throws if the view or serviceList is absent.
     */
    private fun showServices(services: List<Service>) {
        val context = requireContext()
        view?.findViewById<RecyclerView>(R.id.serviceList)!!.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            val adapter = ServicesAdapter(services)
            // Routing the adapter callbacks to the ServiceActionListener methods keeps every click
            // on the same action path.
            adapter.onEditClick = this@TorneVanFragment::edit
            adapter.onCopyClick = this@TorneVanFragment::copy
            this.adapter = adapter
        }
    }

    private fun handleEvent(event: TorneVanEvent) {
        when (event) {
            is TorneVanEvent.ShowEditService -> {
                // The callback bundle carries the service under EXTRA_EDIT_SERVICE and its current
                // domain as the dialog text, tagged with REQUEST_SAVE_SERVICE and targeted at this
                // fragment, so onActivityResult can read both back.
                EditDialog
                    .newInstance(
                        AppDialog.Info.TitledInfo(
                            getString(R.string.common_ui_action_edit_service_title),
                            getString(R.string.common_ui_action_edit_service_message)
                        ),
                        AppDialog.ButtonInfo(
                            getString(R.string.common_ui_save),
                            R.color.save_button
                        ),
                        AppDialog.Callback(
                            REQUEST_SAVE_SERVICE,
                            AppDialog.ResultHelper.putText(
                                Bundle().apply { putParcelable(EXTRA_EDIT_SERVICE, event.service) },
                                event.service.domain
                            )
                        ),
                        this
                    )
                    .show(parentFragmentManager, EditDialog.tagName)
            }
            is TorneVanEvent.ShowServiceCopied -> {
                val message = getString(R.string.common_ui_copied)
                val backgroundColor = ContextCompat.getColor(
                    requireContext(),
                    R.color.snackbar_background
                )
                Snackbar.make(requireView(), message, Snackbar.LENGTH_SHORT).apply {
                    view.setBackgroundColor(backgroundColor)
                    show()
                }
            }
        }
    }

    companion object {
        private const val KEY_ACCOUNT = "KEY_ACCOUNT"
        private const val EXTRA_EDIT_SERVICE = "EDIT_SERVICE_EXTRA"

        /**
         * Only instances made here carry the account that onViewCreated requires.
         */
        fun newInstance(account: Account): TorneVanFragment {
            return TorneVanFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_ACCOUNT, account)
                }
            }
        }

        /**
         * It is matched in onActivityResult to recognise the edit dialog's result.
         */
        private const val REQUEST_SAVE_SERVICE = 1
    }
}
