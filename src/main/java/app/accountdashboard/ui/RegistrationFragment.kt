/*
 * Runs a form screen that either signs in to a domain or registers a new user, depending on an
 * action taken from the fragment's arguments or, when that is missing, from a view-model default.
 * When the view is created, the fragment subscribes to the view model's screen state, sets up the
 * fields and the click handler for the selected mode, and makes the child container a tap target
 * that unlocks the form. Pressing the action button checks the fields in a fixed order, marks at
 * most one field with an error, locks the inputs, shows a progress bar and passes the collected
 * values to the view model. Each screen the view model then publishes hides the progress bar and
 * puts a fragment built from that screen into the child container.
 */
package app.accountdashboard.ui

import accountdashboard.presentation.AuthInfoModel
import accountdashboard.presentation.SignUpInfoModel
import accountdashboard.presentation.SignUpScreen
import accountdashboard.presentation.SignUpViewModel
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.account.Account
import app.dialog.InfoDialog
import app.network.NetworkUtils
import ecosystem54.platform.clientV3.R
import app.viewmodel.BaseFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Reads its inputs from the arguments Bundle that newInstance builds, so the keys KEY_ACCOUNT and
 * KEY_CLASSIC_ACTION must match exactly between that writer and the getters below.
 */
class RegistrationFragment : BaseFragment() {

    /**
     * Parcels itself as its constant name and is read back with valueOf. Renaming a constant
     * therefore breaks restoring saved arguments that still hold the old name, because valueOf
     * throws IllegalArgumentException on an unknown name.
     */
    enum class ClassicAction : Parcelable {
        AUTH, SIGN_UP;

        /**
         * Naming the companion CREATOR exposes it to Java as the static CREATOR field that the
         * Parcelable machinery looks up when it reads a ClassicAction.
         */
        companion object CREATOR : Parcelable.Creator<ClassicAction> {

            override fun createFromParcel(source: Parcel): ClassicAction {
                // The !! throws NullPointerException if the parcel holds a null string at this
                // position.
                return ClassicAction.valueOf(source.readString()!!)
            }

            override fun newArray(size: Int): Array<out ClassicAction?> {
                return arrayOfNulls(size)
            }

        }

        /**
         * Zero means the parcel carries no file descriptors; only a name string is written.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

    }

    /**
     * Created lazily on first access, scoped to this fragment and built with the factory from
     * getViewModelFactory, so it survives configuration changes that recreate the view.
     */
    private val viewModel: SignUpViewModel by viewModels { getViewModelFactory() }

    /**
     * Re-reads the arguments on every access. The result is null when no arguments were set or
     * when the key holds null, as newInstance allows.
     */
    private val account: Account?
        get() = arguments?.getParcelable<Account>("KEY_ACCOUNT")

    /**
     * Uses viewModel.defaultAuthType only when no action was stored. Reading this property may
     * therefore create the view model, so it must not be read before the fragment is attached.
     */
    private val classicAction: ClassicAction
        get() = arguments?.getParcelable<ClassicAction>("KEY_CLASSIC_ACTION")
            ?: viewModel.defaultAuthType

    private fun observeViewModel() {
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed. This
        // must run after onCreateView, which is why onViewCreated calls it.
        viewModel.screenState.observe(viewLifecycleOwner) { handleAuthResult(it) }
    }

    /**
     * Runs for every screen the view model emits, with no check of its kind. Each one hides the
     * progress bar that the click handlers showed and replaces whatever is in the child container.
     */
    private fun handleAuthResult(screen: SignUpScreen) {
        requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE

        // The fragment built from the screen replaces the child container's content through
        // replaceFragment, which commits asynchronously.
        replaceFragment(ErrorDialogKt.toDialogModel(screen))
    }

    /**
     * Selects which input layout gets an error message. NONE clears them all, and
     * NO_INTERNET_CONNECTION clears them all and also opens a dialog.
     */
    private enum class ValidationError {
        FIRST_NAME_EMPTY,
        LAST_NAME_EMPTY,
        PASSWORD_EMPTY,
        CONFIRMED_PASSWORD_EMPTY,
        PASSWORD_DIFFERENT,
        NO_INTERNET_CONNECTION,
        DOMAIN_EMPTY,
        NONE
    }

    /**
     * Each branch writes all six input layouts, so at most one field keeps an error (two for
     * PASSWORD_DIFFERENT) and stale messages from an earlier attempt are wiped. For example,
     * DOMAIN_EMPTY sets error_field_empty on the domain layout and null on the other five. Every
     * branch except NO_INTERNET_CONNECTION returns, so only that case reaches the dialog call
     * after the when.
     */
    private fun showError(error: ValidationError) {
        when (error) {
            ValidationError.FIRST_NAME_EMPTY -> {
                /* first name validation */
                requireView().findViewById<TextInputLayout>(R.id.first_name_layout).error = getString(R.string.error_field_empty)

                /* last name validation */
                requireView().findViewById<TextInputLayout>(R.id.last_name_layout).error = null

                /* domain address validation */
                requireView().findViewById<TextInputLayout>(R.id.domain_address_layout).error = null

                /* email address validation */
                requireView().findViewById<TextInputLayout>(R.id.email_layout).error = null

                /* password address validation */
                requireView().findViewById<TextInputLayout>(R.id.password_layout).error = null

                /* confirm password address validation */
                requireView().findViewById<TextInputLayout>(R.id.confirmed_password_layout).error = null
                return
            }

            ValidationError.LAST_NAME_EMPTY -> {
                /* first name validation */
                requireView().findViewById<TextInputLayout>(R.id.first_name_layout).error = null

                /* last name validation */
                requireView().findViewById<TextInputLayout>(R.id.last_name_layout).error = getString(R.string.error_field_empty)

                /* domain address validation */
                requireView().findViewById<TextInputLayout>(R.id.domain_address_layout).error = null

                /* email address validation */
                requireView().findViewById<TextInputLayout>(R.id.email_layout).error = null

                /* password address validation */
                requireView().findViewById<TextInputLayout>(R.id.password_layout).error = null

                /* confirm password address validation */
                requireView().findViewById<TextInputLayout>(R.id.confirmed_password_layout).error = null
                return
            }

            ValidationError.PASSWORD_EMPTY -> {
                /* first name validation */
                requireView().findViewById<TextInputLayout>(R.id.first_name_layout).error = null

                /* last name validation */
                requireView().findViewById<TextInputLayout>(R.id.last_name_layout).error = null

                /* domain address validation */
                requireView().findViewById<TextInputLayout>(R.id.domain_address_layout).error = null

                /* email address validation */
                requireView().findViewById<TextInputLayout>(R.id.email_layout).error = null

                /* password address validation */
                requireView().findViewById<TextInputLayout>(R.id.password_layout).error = getString(R.string.error_field_empty)

                /* confirm password address validation */
                requireView().findViewById<TextInputLayout>(R.id.confirmed_password_layout).error = null
                return
            }

            ValidationError.CONFIRMED_PASSWORD_EMPTY -> {
                /* first name validation */
                requireView().findViewById<TextInputLayout>(R.id.first_name_layout).error = null

                /* last name validation */
                requireView().findViewById<TextInputLayout>(R.id.last_name_layout).error = null

                /* domain address validation */
                requireView().findViewById<TextInputLayout>(R.id.domain_address_layout).error = null

                /* email address validation */
                requireView().findViewById<TextInputLayout>(R.id.email_layout).error = null

                /* password address validation */
                requireView().findViewById<TextInputLayout>(R.id.password_layout).error = null

                /* confirm password address validation */
                requireView().findViewById<TextInputLayout>(R.id.confirmed_password_layout).error = getString(R.string.error_field_empty)
                return
            }

            ValidationError.DOMAIN_EMPTY -> {
                /* first name validation */
                requireView().findViewById<TextInputLayout>(R.id.first_name_layout).error = null

                /* last name validation */
                requireView().findViewById<TextInputLayout>(R.id.last_name_layout).error = null

                /* domain address validation */
                requireView().findViewById<TextInputLayout>(R.id.domain_address_layout).error = getString(R.string.error_field_empty)

                /* email address validation */
                requireView().findViewById<TextInputLayout>(R.id.email_layout).error = null

                /* password address validation */
                requireView().findViewById<TextInputLayout>(R.id.password_layout).error = null

                /* confirm password address validation */
                requireView().findViewById<TextInputLayout>(R.id.confirmed_password_layout).error = null
                return
            }

            // A mismatch is shown on both password layouts with the same message, so the user sees
            // which pair disagrees.
            ValidationError.PASSWORD_DIFFERENT -> {
                /* first name validation */
                requireView().findViewById<TextInputLayout>(R.id.first_name_layout).error = null

                /* last name validation */
                requireView().findViewById<TextInputLayout>(R.id.last_name_layout).error = null

                /* domain address validation */
                requireView().findViewById<TextInputLayout>(R.id.domain_address_layout).error = null

                /* email address validation */
                requireView().findViewById<TextInputLayout>(R.id.email_layout).error = null

                /* password address validation */
                requireView().findViewById<TextInputLayout>(R.id.password_layout).error = getString(R.string.error_passwords_different)
                requireView().findViewById<TextInputLayout>(R.id.confirmed_password_layout).error = getString(R.string.error_passwords_different)
                return
            }

            // This branch has no return, so after clearing every field error execution falls out
            // of the when and shows the internet error dialog.
            ValidationError.NO_INTERNET_CONNECTION -> {
                /* first name validation */
                requireView().findViewById<TextInputLayout>(R.id.first_name_layout).error = null

                /* last name validation */
                requireView().findViewById<TextInputLayout>(R.id.last_name_layout).error = null

                /* domain address validation */
                requireView().findViewById<TextInputLayout>(R.id.domain_address_layout).error = null

                /* email address validation */
                requireView().findViewById<TextInputLayout>(R.id.email_layout).error = null

                /* password address validation */
                requireView().findViewById<TextInputLayout>(R.id.password_layout).error = null

                /* confirm password address validation */
                requireView().findViewById<TextInputLayout>(R.id.confirmed_password_layout).error = null
            }

            ValidationError.NONE -> {
                /* first name validation */
                requireView().findViewById<TextInputLayout>(R.id.first_name_layout).error = null

                /* last name validation */
                requireView().findViewById<TextInputLayout>(R.id.last_name_layout).error = null

                /* domain address validation */
                requireView().findViewById<TextInputLayout>(R.id.domain_address_layout).error = null

                /* email address validation */
                requireView().findViewById<TextInputLayout>(R.id.email_layout).error = null

                /* password address validation */
                requireView().findViewById<TextInputLayout>(R.id.password_layout).error = null

                /* confirm password address validation */
                requireView().findViewById<TextInputLayout>(R.id.confirmed_password_layout).error = null
                return
            }
        }

        /* only the missing connection shows the info dialog */
        InfoDialog.newInternetError(requireContext()).show(
            parentFragmentManager, InfoDialog.tagName
        )
    }

    /**
     * Tapping anywhere on the child container, which also hosts the fragment placed by
     * handleAuthResult, unlocks the form through onEditClicked.
     */
    private fun setupSwitchListener() {
        val fragmentContainerView = requireView().findViewById<FrameLayout>(R.id.fragment_container)

        fragmentContainerView.setOnClickListener(this::onEditClicked)
    }

    /**
     * Enables all six inputs and the action button, then re-runs setupActionButtons. In either
     * mode that empties the text fields and sets the button listener again, so earlier input is
     * not kept.
     */
    private fun onEditClicked(clickedView: View) {
        requireView().findViewById<TextInputEditText>(R.id.first_name_edit_text).isEnabled = true
        requireView().findViewById<TextInputEditText>(R.id.last_name_edit_text).isEnabled = true
        requireView().findViewById<TextInputEditText>(R.id.email_edit_text).isEnabled = true
        requireView().findViewById<TextInputEditText>(R.id.domain_address_edit_text).isEnabled = true
        requireView().findViewById<TextInputEditText>(R.id.password_edit_text).isEnabled = true
        requireView().findViewById<TextInputEditText>(R.id.confirmed_password_edit_text).isEnabled = true
        requireView().findViewById<MaterialButton>(R.id.action_button).isEnabled = true

        setupActionButtons()
    }

    /**
     * Returns the commit identifier. The transaction runs later on the main thread, and commit
     * throws IllegalStateException if the fragment's state has already been saved.
     */
    private fun replaceFragment(fragment: Fragment): Int {
        return childFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commit()
    }

    /**
     * Checks run in this order: connectivity, then domain, then password. The first failure shows
     * its error and stops. For example, a domain of three spaces trims to an empty string, so
     * DOMAIN_EMPTY is shown and the password is never read.
     */
    private fun onAuthClick(clickedView: View) {
        if (!NetworkUtils.isConnected(requireContext())) {
            showError(ValidationError.NO_INTERNET_CONNECTION)
            return
        }

        // Trimmed before the empty check, so input made only of whitespace counts as empty; the
        // editor text itself may be null.
        val domainAddress = requireView().findViewById<TextInputEditText>(R.id.domain_address_edit_text).text?.toString()?.trim()

        if (domainAddress.isNullOrEmpty()) {
            showError(ValidationError.DOMAIN_EMPTY)
            return
        }

        val password = requireView().findViewById<TextInputEditText>(R.id.password_edit_text).text?.toString()?.trim()

        if (password.isNullOrEmpty()) {
            showError(ValidationError.PASSWORD_EMPTY)
            return
        }

        // Clears any error left from an earlier failed attempt before the form is locked.
        showError(ValidationError.NONE)

        // Locks only the email, domain and password inputs and the button, which are the inputs
        // the AUTH mode leaves in use. onEditClicked unlocks them again.
        requireView().findViewById<TextInputEditText>(R.id.email_edit_text).isEnabled = false
        requireView().findViewById<TextInputEditText>(R.id.domain_address_edit_text).isEnabled = false
        requireView().findViewById<TextInputEditText>(R.id.password_edit_text).isEnabled = false
        requireView().findViewById<MaterialButton>(R.id.action_button).isEnabled = false

        // Email is read without trimming and is not checked; null editor text becomes an empty
        // string.
        val email = requireView().findViewById<TextInputEditText>(R.id.email_edit_text).text?.toString() ?: ""

        // The domain and password handed over are the trimmed values that passed the checks above.
        viewModel.authorizeWithoutAccount(AuthInfoModel(domainAddress, email, password))

        // Shown after the request is handed off. It stays visible until handleAuthResult receives
        // the next screen.
        requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
    }

    /**
     * Checks run in this order: connectivity, first name, last name, domain, password,
     * confirmation, then equality. The first failure stops the method. For example, password "abc"
     * with confirmation "abd" passes every empty check and ends at PASSWORD_DIFFERENT, while "
     * abc" and "abc" both trim to "abc" and count as equal.
     */
    private fun onSignUpClick(clickedView: View) {
        if (!NetworkUtils.isConnected(requireContext())) {
            showError(ValidationError.NO_INTERNET_CONNECTION)
            return
        }

        val firstName = requireView().findViewById<TextInputEditText>(R.id.first_name_edit_text).text?.toString()?.trim()

        if (firstName.isNullOrEmpty()) {
            showError(ValidationError.FIRST_NAME_EMPTY)
            return
        }

        val lastName = requireView().findViewById<TextInputEditText>(R.id.last_name_edit_text).text?.toString()?.trim()

        if (lastName.isNullOrEmpty()) {
            showError(ValidationError.LAST_NAME_EMPTY)
            return
        }

        val domainAddress = requireView().findViewById<TextInputEditText>(R.id.domain_address_edit_text).text?.toString()?.trim()

        if (domainAddress.isNullOrEmpty()) {
            showError(ValidationError.DOMAIN_EMPTY)
            return
        }

        /* password validation */
        val password = requireView().findViewById<TextInputEditText>(R.id.password_edit_text).text?.toString()?.trim()

        if (password.isNullOrEmpty()) {
            showError(ValidationError.PASSWORD_EMPTY)
            return
        }

        /* confirm password validation */
        val confirmedPassword = requireView().findViewById<TextInputEditText>(R.id.confirmed_password_edit_text).text?.toString()?.trim()

        if (confirmedPassword.isNullOrEmpty()) {
            showError(ValidationError.CONFIRMED_PASSWORD_EMPTY)
            return
        }

        // Compares the trimmed strings. Both are already known to be non-empty here, because the
        // checks above return on empty, so only the first comparison can decide the outcome.
        if (password != confirmedPassword && confirmedPassword != "" && password != "") {
            showError(ValidationError.PASSWORD_DIFFERENT)
            return
        }

        // Clears stale errors before every input is locked.
        showError(ValidationError.NONE)

        // Sign-up locks all six inputs and the button, matching the six fields that onEditClicked
        // unlocks.
        requireView().findViewById<TextInputEditText>(R.id.first_name_edit_text).isEnabled = false
        requireView().findViewById<TextInputEditText>(R.id.last_name_edit_text).isEnabled = false
        requireView().findViewById<TextInputEditText>(R.id.email_edit_text).isEnabled = false
        requireView().findViewById<TextInputEditText>(R.id.domain_address_edit_text).isEnabled = false
        requireView().findViewById<TextInputEditText>(R.id.password_edit_text).isEnabled = false
        requireView().findViewById<TextInputEditText>(R.id.confirmed_password_edit_text).isEnabled = false
        requireView().findViewById<MaterialButton>(R.id.action_button).isEnabled = false

        val email = requireView().findViewById<TextInputEditText>(R.id.email_edit_text).text?.toString() ?: ""

        // Arguments are positional: domain, email, password, confirmation, first name, last name.
        // Reordering fields in SignUpInfoModel must be mirrored here.
        viewModel.signUp(
            SignUpInfoModel(domainAddress, email, password, confirmedPassword, firstName, lastName)
        )

        requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
    }

    /**
     * Passes the account and the chosen action to the view model, then branches on the mode the
     * view model reports back rather than on classicAction directly.
     */
    private fun setupActionButtons() {
        viewModel.setAuthType(account, classicAction)

        when (viewModel.getAuthType()) {
            // AUTH mode hides the name, confirmation, privacy and create-account views, empties
            // the email, domain and password inputs, renames the button and routes clicks to
            // onAuthClick.
            ClassicAction.AUTH -> {
                /* first name filed */
                requireView().findViewById<TextInputLayout>(R.id.first_name_layout).visibility = View.GONE

                /* last name filed */
                requireView().findViewById<TextInputLayout>(R.id.last_name_layout).visibility = View.GONE

                /* email id filed */
                requireView().findViewById<TextInputEditText>(R.id.email_edit_text).setText("")

                /* domain address filed */
                requireView().findViewById<TextInputEditText>(R.id.domain_address_edit_text).setText("")

                /* password filed */
                requireView().findViewById<TextInputEditText>(R.id.password_edit_text).setText("")

                /* confirmed password filed */
                requireView().findViewById<TextInputLayout>(R.id.confirmed_password_layout).visibility = View.GONE

                /* sign up button */
                requireView().findViewById<MaterialButton>(R.id.action_button).text = getString(R.string.action_authorize)

                /* private policy title */
                requireView().findViewById<TextView>(R.id.privacy_policy_text).visibility = View.GONE

                /* create account title */
                requireView().findViewById<TextView>(R.id.create_account_text).visibility = View.GONE

                /* action button */
                requireView().findViewById<MaterialButton>(R.id.action_button).setOnClickListener(this::onAuthClick)
            }

            // SIGN_UP mode empties all six inputs and routes clicks to onSignUpClick. It leaves
            // visibility and the button label as the layout or an earlier setup left them.
            ClassicAction.SIGN_UP -> {
                /* first name filed */
                requireView().findViewById<TextInputEditText>(R.id.first_name_edit_text).setText("")

                /* last name filed */
                requireView().findViewById<TextInputEditText>(R.id.last_name_edit_text).setText("")

                /* email id filed */
                requireView().findViewById<TextInputEditText>(R.id.email_edit_text).setText("")

                /* domain address filed */
                requireView().findViewById<TextInputEditText>(R.id.domain_address_edit_text).setText("")

                /* password filed */
                requireView().findViewById<TextInputEditText>(R.id.password_edit_text).setText("")

                /* confirmed password filed */
                requireView().findViewById<TextInputEditText>(R.id.confirmed_password_edit_text).setText("")

                /* sign up button */
                requireView().findViewById<MaterialButton>(R.id.action_button).setOnClickListener(this::onSignUpClick)
            }

            else -> {
            }
        }

        // Runs at the end of every setup, including the re-run triggered by onEditClicked.
        viewModel.close()
    }

    /**
     * Supplies the title string resource that BaseFragment asks for.
     */
    override fun getTitleResId() = R.string.registration_title

    /**
     * All three steps look up views with requireView, so they run here, after onCreateView has
     * inflated the layout, rather than in onCreate.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()

        setupActionButtons()

        setupSwitchListener()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Passes attachToRoot as false because the fragment manager adds the returned view to the
     * container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.account_info_second_fragment, container, false)
    }

    companion object {

        /**
         * The account may be null and is stored as given. The action is always stored, so the
         * defaultAuthType fallback only applies to instances created without this method.
         */
        fun newInstance(account: Account?, classicAction: ClassicAction): RegistrationFragment {
            val fragment = RegistrationFragment()
            val args = Bundle()
            args.putParcelable("KEY_CLASSIC_ACTION", classicAction)
            args.putParcelable("KEY_ACCOUNT", account)
            fragment.arguments = args
            return fragment
        }

    }

}
