/*
 * Turns the export form into actions for ExportAccountViewModel and draws its answers on the main
 * thread. When the view is created it subscribes to the state and events streams, then sends
 * AccountSelected with the account from the arguments. Export sends ExportClicked with the three
 * fields' text. A ShowBackupIntent event opens the system file picker, whose result comes back
 * through onActivityResult as BackupFileCreated, and ShowExportCompleted shows a success or error
 * toast.
 */
package app.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.viewModels
import app.account.Account
import app.export.ExportAccountAction
import app.export.ExportAccountEvent
import app.export.ExportAccountState
import app.export.ExportAccountViewModel
import app.viewmodel.BaseFragment
import com.google.android.material.textfield.TextInputLayout
import ecosystem54.android.common.ui.rx.disposeOnDestroy
import ecosystem54.platform.clientV3.R
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.rxkotlin.subscribeBy

/**
 * The export screen: file name, password and its repeat; Export asks the system for a new file
 * and the view model writes the encrypted account into it.
 */
class ViewModelFragment : BaseFragment() {

    private val viewModel: ExportAccountViewModel by viewModels { viewModelFactory }

    // The fields' errors show once Export has been pressed, not on the empty form.
    private var showErrors = false

    override fun getTitleResId() = R.string.export_account_title

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_export_account, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both subscriptions end with the view's lifecycle rather than the fragment's, so a
        // recreated view subscribes afresh without leaving the old subscriptions running.
        viewModel.state.observeOn(mainThread()).subscribeBy(onNext = ::render).disposeOnDestroy(viewLifecycleOwner)
        viewModel.events.observeOn(mainThread()).subscribeBy(onNext = ::handleEvent).disposeOnDestroy(viewLifecycleOwner)
        // requireArguments() throws when the fragment has no arguments, and !! throws when the
        // account is missing, so the fragment must come from newInstance.
        viewModel.input.accept(ExportAccountAction.AccountSelected(requireArguments().getParcelable(KEY_ACCOUNT)!!))
        view.findViewById<View>(R.id.exportButton).setOnClickListener {
            // Set before the action is sent, so the state that answers this click already shows
            // the field errors.
            showErrors = true
            viewModel.input.accept(
                ExportAccountAction.ExportClicked(text(R.id.fileNameInput), text(R.id.passwordInput), text(R.id.repeatedPasswordInput))
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val uri = data?.data
        // Only this request goes on, and only when it is confirmed and carries a URI; a cancelled
        // picker writes nothing.
        if (requestCode == REQUEST_CREATE_FILE && resultCode == Activity.RESULT_OK && uri != null) {
            viewModel.input.accept(ExportAccountAction.BackupFileCreated(uri))
        }
    }

    private fun text(id: Int) = requireView().findViewById<EditText>(id).text.toString()

    private fun render(state: ExportAccountState) {
        val fileName = requireView().findViewById<EditText>(R.id.fileNameInput)
        // The suggested name is written only into an empty field, so later states don't overwrite
        // what the user typed; a field the user clears is filled again by the next state.
        if (fileName.text.isEmpty()) fileName.setText(state.fileName)
        if (!showErrors) return
        val empty = getString(R.string.error_field_empty)
        requireView().findViewById<TextInputLayout>(R.id.fileNameLayout).error = if (state.isFileNameEmpty) empty else null
        requireView().findViewById<TextInputLayout>(R.id.passwordLayout).error = if (state.isPasswordEmpty) empty else null
        // An empty repeat comes before a mismatch: password "a" with an empty repeat shows the
        // empty error, while "a" against "b" shows the passwords-different error.
        requireView().findViewById<TextInputLayout>(R.id.repeatedPasswordLayout).error = when {
            state.isRepeatedPasswordEmpty -> empty
            !state.isPasswordsMatch -> getString(R.string.error_passwords_different)
            else -> null
        }
    }

    private fun handleEvent(event: ExportAccountEvent) {
        when (event) {
            is ExportAccountEvent.ShowBackupIntent -> startActivityForResult(event.intent, REQUEST_CREATE_FILE)
            is ExportAccountEvent.ShowExportCompleted -> Toast.makeText(
                requireContext(),
                if (event.success) R.string.export_account_success else R.string.export_account_error,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    companion object {
        private const val KEY_ACCOUNT = "KEY_ACCOUNT"
        /**
         * The request code sent with the picker intent and matched again in onActivityResult.
         */
        private const val REQUEST_CREATE_FILE = 16

        fun newInstance(account: Account): ViewModelFragment = ViewModelFragment().apply {
            arguments = Bundle().apply { putParcelable(KEY_ACCOUNT, account) }
        }
    }
}
