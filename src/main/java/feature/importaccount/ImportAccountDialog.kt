/*
 * Shows a dialog for importing an account from a user-chosen file that is decrypted with a
 * password. The browse or remove button clears the selection and opens the system file picker.
 * onActivityResult passes the chosen Uri to updateSelectedFile, which stores it and switches
 * between the select button and the selected-file row. The import button checks the inputs, reads
 * and decrypts the file off the main thread, then adds the account through addAccountInteractor.
 * The selected Uri and the typed password are saved in onSaveInstanceState and restored in
 * onCreateDialog.
 */
package feature.importaccount

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.account.Account
import app.dialog.AppDialog
import app.dialog.InfoDialog
import base.BaseFragmentDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import ecosystem54.android.common.ui.rx.disposeOnDestroy
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import account.transfer.AccountTransferService
import app.interactor.AddAccountInteractor
import app.interactor.ChangeDefaultAccountInteractor
import app.repository.LocalRepository
import ecosystem54.platform.clientV3.R

internal class ImportAccountDialog : BaseFragmentDialog() {
    internal companion object {
        /**
         * Bundle key for the selected file Uri, which is restored through updateSelectedFile in
         * onCreateDialog.
         */
        private const val KEY_SELECT_FILE_URI = "KEY_SELECT_FILE_URI"
        /**
         * Bundle key for the password text, which is written back into the password field when the
         * dialog is rebuilt.
         */
        private const val KEY_PASS = "KEY_PASS"

        fun newInstance(): ImportAccountDialog {
            return ImportAccountDialog()
        }
    }

    @Inject
    lateinit var localRepository: LocalRepository

    @Inject
    lateinit var changeDefaultAccountInteractor: ChangeDefaultAccountInteractor

    @Inject
    lateinit var addAccountInteractor: AddAccountInteractor

    @Inject
    lateinit var accountTransferService: AccountTransferService

    private var filePathEditText: TextInputEditText? = null

    private var passwordLayout: TextInputLayout? = null

    private var passwordEditText: TextInputEditText? = null

    private var selectFileButton: MaterialButton? = null

    private var selectedFileLayout: LinearLayout? = null

    /**
     * Null means no file is chosen. Only updateSelectedFile assigns it, so it stays in step with
     * the visible views.
     */
    private var selectedFileUri: Uri? = null

    private fun importAccount() {
        // A local copy lets the null check smart-cast, and the coroutine keeps this Uri even if
        // the field changes later.
        val selectedFileUri = selectedFileUri
        // With no file chosen, the views are reset to the picker state and no error is shown.
        if (selectedFileUri == null) {
            updateSelectedFile(null)
            return
        }

        val activity = activity ?: return

        val password = passwordEditText?.text?.toString()
        // An empty or missing password sets an error on the layout and stops here. A valid
        // password clears any earlier error.
        if (password.isNullOrEmpty()) {
            passwordLayout?.error = getString(R.string.lbl_password_error)
            return
        }
        passwordLayout?.error = null

        // The work runs in lifecycleScope, so it is cancelled when the fragment's lifecycle is
        // destroyed.
        lifecycleScope.launch {
            val account = readFileAsync(
                context = activity,
                uri = selectedFileUri,
                password = password,
            )
            // Null covers both a file that cannot be opened and a failed decryption, because
            // readFileAsync turns any exception into null. This dialog stays open so the user can
            // retry.
            if (account == null) {
                AppDialog.Info
                    .ImagedInfo(
                        iconId = R.drawable.ic_empty,
                        text = getString(R.string.common_ui_action_import_account_error_message),
                    )
                    .let {
                        InfoDialog.newInstance(
                            it,
                            AppDialog.ButtonInfo(
                                text = getString(R.string.common_ui_clear),
                                colorId = R.color.colorAccent,
                            )
                        )
                    }
                    .show(parentFragmentManager, InfoDialog.tagName)
            } else {
                // observeOn moves the result to the main thread, where the toast and dismiss must
                // run. disposeOnDestroy ties the subscription to this dialog's lifetime.
                addAccountInteractor
                    .add(account = account)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            val message = getString(R.string.common_ui_action_import_account_success)
                            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                            dismiss()
                        },
                        {
                            // On an add failure the error is only logged and the dialog closes
                            // without a message to the user.
                            Log.i("ECOSYSTEM_54", this@ImportAccountDialog::class.java.name, it)
                            dismiss()
                        }
                    )
                    .disposeOnDestroy(this@ImportAccountDialog)
            }
        }
    }

    private fun onBrowseFileClicked(view: View) {
        updateSelectedFile(null)
        openFilePicker()
    }

    /**
     * Like browse, this clears the Uri, path and password, then opens the picker straight away.
     */
    private fun onRemoveFileClicked(view: View) {
        updateSelectedFile(null)
        openFilePicker()
    }

    private fun onImportClicked(view: View) {
        importAccount()
    }

    /**
     * Runs the read in an IO-dispatched async block and awaits it. A null resolver or stream, a
     * null decryptAccount result, or any thrown exception all produce null.
     */
    private suspend fun readFileAsync(
        context: Context,
        uri: Uri,
        password: String
    ): Account? {
        return try {
            lifecycleScope.async(Dispatchers.IO) {
                context
                    .contentResolver
                    ?.openInputStream(uri)
                    ?.use {
                        // The whole file is read into memory before decryption. use closes the
                        // stream on success and on failure.
                        it.readBytes()
                            .let { bytes ->
                                accountTransferService.decryptAccount(bytes, password)
                            }
                            ?: error("cant parse account from provided file")
                    }
                    ?: error("cant open selected file")
            }.await()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Asks for any MIME type, one item only, local and openable, so openInputStream can read the
     * returned Uri.
     */
    private fun openFilePicker() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .apply { type = "*/*" }
            .apply { putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false) }
            .apply { putExtra(Intent.EXTRA_LOCAL_ONLY, true) }
            .apply { addCategory(Intent.CATEGORY_OPENABLE) }
        // Request code 15 must match the branch in onActivityResult.
        startActivityForResult(intent, 15)
    }

    private fun updateSelectedFile(uri: Uri?) {
        selectedFileUri = uri

        // Clearing also empties the password, so choosing a new file always needs the password
        // typed again.
        if (uri == null) {
            selectFileButton?.visibility = View.VISIBLE
            selectedFileLayout?.visibility = View.GONE
            filePathEditText?.setText("")
            passwordEditText?.setText("")
        } else {
            selectFileButton?.visibility = View.GONE
            selectedFileLayout?.visibility = View.VISIBLE
            // A non-null Uri leaves the password untouched, so a password restored from saved
            // state survives here.
            filePathEditText?.let { field ->
                field.setText(selectedFileUri?.path.orEmpty())
                // Moves the cursor to the end of the path text.
                field.setSelection(field.text?.length ?: 0)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_SELECT_FILE_URI, selectedFileUri)
        outState.putString(KEY_PASS, passwordEditText?.text?.toString())
    }

    override fun onCreateDialog(state: Bundle?): Dialog {
        val activity = activity
            ?: error("Fragment $this not attached to a activity.")

        val builder = AlertDialog.Builder(activity)
        val dialogLayout = activity.layoutInflater.inflate(
            R.layout.dialog_import_account,
            null
        )
        // If the inflated root is not a ViewGroup, the dialog is built without a view and every
        // view field stays null. For this reason all view access elsewhere uses safe calls.
        if (dialogLayout is ViewGroup) {
            filePathEditText = dialogLayout.findViewById(R.id.filePathEditText)
            passwordLayout = dialogLayout.findViewById(R.id.passwordLayout)
            // The password is restored before updateSelectedFile runs. If no Uri was saved, that
            // call gets null and clears the password again. For example, text typed before
            // choosing a file is lost on rotation.
            passwordEditText = dialogLayout.findViewById<TextInputEditText>(R.id.passwordEditText)
                ?.apply { setText(state?.getString(KEY_PASS).orEmpty()) }
            selectedFileLayout = dialogLayout.findViewById(R.id.selectedFileLayout)
            selectFileButton = dialogLayout.findViewById<MaterialButton>(R.id.selectFileButton)
                ?.apply { setOnClickListener(::onBrowseFileClicked) }

            dialogLayout
                .findViewById<MaterialButton>(R.id.removeFileButton)
                .apply { setOnClickListener(::onRemoveFileClicked) }

            dialogLayout
                .findViewById<MaterialButton>(R.id.importButton)
                .apply { setOnClickListener(::onImportClicked) }

            // Restores the saved Uri, or resets to the picker state when there is no saved state.
            updateSelectedFile(state?.getParcelable(KEY_SELECT_FILE_URI))

            builder.setView(dialogLayout)
        }

        return builder.create()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // A cancelled picker or any other request code changes nothing, so the cleared state
            // from the browse click remains.
            15 -> if (resultCode == Activity.RESULT_OK) {
                updateSelectedFile(data?.data)
            }
        }
    }
}
