/*
 * Shows a sign-up form with first name, last name and a third input, and sends a SignUpRequest to
 * a ScannerViewModel owned by the parent fragment. onViewCreated clears the inputs and wires the
 * submit button. onSubmitClicked checks connectivity, then each name in turn, stopping at the
 * first failure and reporting it through showFieldErrors. Once both names pass, it clears errors
 * and disables every input and the button before sending the request. Every view lookup goes
 * through requireView, so these methods must only run while the fragment's view exists.
 */
package app.di

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.dialog.InfoDialog
import app.network.NetworkUtils
import app.viewmodel.BaseFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import ecosystem54.platform.clientV3.R
import scanner.ScannerViewModel
import views.SignUpViewIds

internal class SignUpInfoFragment : BaseFragment() {
    companion object {
        fun newInstance(): SignUpInfoFragment {
            return SignUpInfoFragment()
        }
    }

    private val viewModel: DefaultConfig by viewModels(factoryProducer = {
        getViewModelFactory()
    })

    // Shared with the parent fragment so the sign-up flow keeps one model
    private val sharedViewModel: ScannerViewModel by viewModels(ownerProducer = {
        requireParentFragment()
    }, factoryProducer = {
        getViewModelFactory()
    })

    /**
     * Supplies the title string resource that BaseFragment asks its subclasses for.
     */
    override fun getTitleResId(): Int {
        return R.string.common_ui_action_sign_up_info_title
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.app_frag_scanner_sign_up_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The inputs start out empty each time the view is created.
        requireView().findViewById<TextInputEditText>(SignUpViewIds.firstNameInput).setText("")
        requireView().findViewById<TextInputEditText>(SignUpViewIds.lastNameInput).setText("")
        requireView().findViewById<TextInputEditText>(SignUpViewIds.passwordInput).setText("")

        requireView().findViewById<MaterialButton>(SignUpViewIds.submitButton).setOnClickListener {
            onSubmitClicked(it)
        }

    }

    @JvmName("sharedViewModelOfParent")
    private fun getSharedViewModel(): ScannerViewModel {
        return sharedViewModel
    }

    private fun onSubmitClicked(view: View) {

        // Connectivity is checked before the names, so with no connection the fields are not
        // validated and only the dialog appears.
        if (!NetworkUtils.isConnected(requireContext())) {
            showFieldErrors(FormError.NO_INTERNET_CONNECTION)
            return
        }

        // The value is trimmed before the check, so "  " counts as empty and "  Ann " is sent as
        // "Ann".
        val firstName = requireView().findViewById<TextInputEditText>(SignUpViewIds.firstNameInput).text?.toString()
            ?.trim()
        if (firstName.isNullOrEmpty()) {
            showFieldErrors(FormError.FIRST_NAME_EMPTY)
            return
        }

        val lastName = requireView().findViewById<TextInputEditText>(SignUpViewIds.lastNameInput).text?.toString()
            ?.trim()
        // Last name is checked only after first name passes, so at most one field shows an error
        // per attempt.
        if (lastName.isNullOrEmpty()) {
            showFieldErrors(FormError.LAST_NAME_EMTPY)
            return
        }

        // Removes any message left over from an earlier failed attempt.
        showFieldErrors(FormError.NONE)

        // The form is locked before sending so the button cannot fire another request, and nothing
        // in this class enables these views again.
        requireView().findViewById<TextInputEditText>(SignUpViewIds.firstNameInput).isEnabled = false
        requireView().findViewById<TextInputEditText>(SignUpViewIds.lastNameInput).isEnabled = false
        requireView().findViewById<TextInputEditText>(SignUpViewIds.passwordInput).isEnabled = false
        requireView().findViewById<MaterialButton>(SignUpViewIds.submitButton).isEnabled = false

        // The e-mail is sent as typed, untrimmed, and may be empty.
        val email = requireView().findViewById<TextInputEditText>(SignUpViewIds.passwordInput).text?.toString() ?: ""
        val request = SignUpRequest(
            firstName = firstName,
            lastName = lastName,
            email = email
        )
        // The request goes to the model scoped to the parent fragment, not to this fragment's own
        // view model.
        getSharedViewModel().signUp(request)

    }

    /**
     * Every branch sets all three layouts, either to the required message or to null, so a message
     * from a previous call never lingers beside a new one.
     */
    private fun showFieldErrors(error: FormError) {
        when (error) {
            FormError.FIRST_NAME_EMPTY -> {
                requireView().findViewById<TextInputLayout>(SignUpViewIds.firstNameLayout).error = getString(R.string.common_ui_required)
                requireView().findViewById<TextInputLayout>(SignUpViewIds.lastNameLayout).error = null
                requireView().findViewById<TextInputLayout>(SignUpViewIds.passwordLayout).error = null
            }
            FormError.LAST_NAME_EMTPY -> {
                requireView().findViewById<TextInputLayout>(SignUpViewIds.firstNameLayout).error = null
                requireView().findViewById<TextInputLayout>(SignUpViewIds.lastNameLayout).error = getString(R.string.common_ui_required)
                requireView().findViewById<TextInputLayout>(SignUpViewIds.passwordLayout).error = null
            }
            FormError.NO_INTERNET_CONNECTION -> {
                requireView().findViewById<TextInputLayout>(SignUpViewIds.firstNameLayout).error = null
                requireView().findViewById<TextInputLayout>(SignUpViewIds.lastNameLayout).error = null
                requireView().findViewById<TextInputLayout>(SignUpViewIds.passwordLayout).error = null
                // The dialog is attached to the parent's fragment manager, and the field errors
                // are cleared first so stale messages do not sit behind it.
                InfoDialog.newInternetError(requireContext()).show(parentFragmentManager, InfoDialog.getTagName())
            }
            FormError.NONE -> {
                requireView().findViewById<TextInputLayout>(SignUpViewIds.firstNameLayout).error = null
                requireView().findViewById<TextInputLayout>(SignUpViewIds.lastNameLayout).error = null
                requireView().findViewById<TextInputLayout>(SignUpViewIds.passwordLayout).error = null
            }
        }
    }

    /**
     * NONE is the value that clears all field errors after validation has passed.
     */
    private enum class FormError {
        FIRST_NAME_EMPTY, LAST_NAME_EMTPY, NO_INTERNET_CONNECTION, NONE
    }
}
