/*
 * Shows the welcome screen, turning each of three taps into a WelcomeAction sent to the view model
 * and answering the view model's events with dialogs. onViewCreated first binds the click
 * listeners and then subscribes to the state and event streams. Both subscriptions switch to the
 * main thread and are tied to viewLifecycleOwner rather than to the fragment. State updates are
 * received but change nothing on screen.
 */
package app.welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.dialog.AppDialog
import app.dialog.InfoDialog
import app.viewmodel.BaseFragment
import ecosystem54.android.common.ui.rx.disposeOnDestroy
import ecosystem54.android.feature.welcome.R
import ecosystem54.android.feature.welcome.presentation.WelcomeAction
import ecosystem54.android.feature.welcome.presentation.WelcomeEvent
import ecosystem54.android.feature.welcome.presentation.WelcomeState
import ecosystem54.android.feature.welcome.presentation.WelcomeViewModel
import feature.importaccount.ImportAccountDialog
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.rxkotlin.subscribeBy

class WelcomeFragment : BaseFragment() {

    /**
     * Scoped to this fragment, with the factory taken from BaseFragment.
     */
    private val viewModel: WelcomeViewModel by viewModels { viewModelFactory }

    companion object {

        fun newInstance(): WelcomeFragment = WelcomeFragment()
    }

    override fun getTitleResId() = R.string.welcome_title

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_welcome, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindButtons()
        observeViewModel()
    }

    private fun observeViewModel() {
        // observeOn(mainThread()) is needed because render and handleEvent run on the UI and show
        // dialogs.
        viewModel.state.observeOn(mainThread()).subscribeBy(onNext = ::render).disposeOnDestroy(viewLifecycleOwner)

        viewModel.event.observeOn(mainThread()).subscribeBy(onNext = ::handleEvent).disposeOnDestroy(viewLifecycleOwner)
    }

    /**
     * Each getter looks the view up again through requireView, which throws if called while no
     * view exists.
     */
    private val primaryButton get() = requireView().findViewById<View>(R.id.primaryButton)
    private val secondaryButton get() = requireView().findViewById<View>(R.id.secondaryButton)
    private val tertiaryText get() = requireView().findViewById<View>(R.id.tertiaryText)

    private fun bindButtons() {
        primaryButton.setOnClickListener {
            viewModel.actions.accept(WelcomeAction.SignUp)
        }
        secondaryButton.setOnClickListener {
            viewModel.actions.accept(WelcomeAction.ImportAccount)
        }
        tertiaryText.setOnClickListener {
            viewModel.actions.accept(WelcomeAction.Help)
        }
    }

    private fun render(state: WelcomeState) {
        // The welcome screen shows no state-driven UI.
    }

    /**
     * Because the when is the function's value, it must cover every WelcomeEvent, so adding a new
     * subtype needs a new branch here.
     */
    private fun handleEvent(event: WelcomeEvent) = when (event) {
        is WelcomeEvent.ImportAccount -> {
            // The class name serves as the fragment tag that the dialog is registered under.
            ImportAccountDialog.newInstance()
                    .show(parentFragmentManager, ImportAccountDialog::class.java.name)
        }
        is WelcomeEvent.HelpNotSupported -> {
            // Shows a single-button info dialog with an icon and the help-not-supported text.
            InfoDialog.newInstance(
                    AppDialog.Info.ImagedInfo(R.drawable.ic_info, getString(R.string.common_ui_help_not_supported)),
                    AppDialog.ButtonInfo(getString(R.string.common_ui_clear), R.color.common_ui_button_color)
            ).show(parentFragmentManager, InfoDialog.getTagName())
        }
    }
}
