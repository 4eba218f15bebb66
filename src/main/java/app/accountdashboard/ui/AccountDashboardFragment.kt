/*
 * Shows one account's details in a fragment backed by AccountDashboardViewModel. The fragment
 * reads an AccountState from its arguments, fills in labels, icons, visibility and click listeners
 * once, and then sends an Initialize.Started action carrying that state. State emissions come back
 * through render, which rewrites the value rows. One-off events go through handleEvent, which
 * opens dialogs, shows snackbars or sends Started again. User clicks become actions through
 * ViewTypeResolver, and dialog results return through onActivityResult as further actions on the
 * same viewModel.actions.
 */
package app.accountdashboard.ui

import accountdashboard.presentation.AccountDashboardAction
import accountdashboard.presentation.AccountDashboardEvent
import accountdashboard.presentation.AccountDashboardState
import accountdashboard.presentation.AccountDashboardViewModel
import account.AccountState
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.account.Account
import app.dialog.AppDialog
import app.dialog.AppDialog.ButtonInfo
import app.dialog.AppDialog.Callback
import app.dialog.AppDialog.Info.ImagedInfo
import app.dialog.AppDialog.Info.TitledInfo
import app.dialog.ConfirmDialog
import app.dialog.EditDialog
import app.dialog.InfoDialog
import app.resources.R
import app.viewmodel.BaseFragment
import com.google.android.material.card.MaterialCardView
import com.google.android.material.snackbar.Snackbar
import ecosystem54.android.common.ui.rx.disposeOnDestroy
import feature.importaccount.ImportAccountDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

/**
 * Abstract base whose behaviour is shared by its subclasses; the one place that checks for a
 * subclass is bindHeaderItems, which tests for AccountSettingsFragment, while newInstance builds
 * an AccountDetailsFragment.
 */
abstract class AccountDashboardFragment : BaseFragment() {

    /**
     * Created lazily on first access with the factory from getViewModelFactory and scoped to this
     * fragment, so it outlives view recreation while the fragment instance lives.
     */
    private val viewModel : AccountDashboardViewModel by viewModels { getViewModelFactory() }

    /**
     * Read on the first emitInitializeStarted and cached, so every Started action sends this same
     * AccountState. requireArguments throws if no arguments were set, and the !! throws if the
     * bundle lacks the parcelable.
     */
    private val accountDashboard by lazy { fromBundle(requireArguments())!! }

    override fun getTitleResId(): Int = R.string.account_dashboard_title

    companion object {

        /**
         * Key shared by toBundle and fromBundle; both must use it for the arguments to round-trip.
         */
        private const val EXTRA_ACCOUNT_DASHBOARD = "EXTRA_ACCOUNT_DASHBOARD"
        /**
         * Key under which the Account travels in the delete dialog's callback extras.
         */
        private const val DELETE_ACCOUNT_EXTRA = "DELETE_ACCOUNT_EXTRA"
        /**
         * Key under which the Account travels in the edit dialog's callback extras;
         * onActivityResult reads it back from the returned bundle.
         */
        private const val EDIT_COMMENT_EXTRA = "EDIT_COMMENT_EXTRA"

        fun toBundle(accountDashboard: AccountState) : Bundle = Bundle().apply {
            putParcelable(EXTRA_ACCOUNT_DASHBOARD, accountDashboard)
        }

        /**
         * Returns null when the key is absent; accountDashboard turns that null into a crash
         * rather than a silent empty screen.
         */
        fun fromBundle(bundle: Bundle) : AccountState? = bundle.getParcelable(EXTRA_ACCOUNT_DASHBOARD)

        /**
         * Only the account's authority uuid is packed, wrapped in
         * AccountState.WithSelectedAccount, not the Account itself; the view model receives that
         * state through the Started action.
         */
        fun newInstance(account: Account): AccountDashboardFragment = AccountDetailsFragment().apply {
            arguments = toBundle(AccountState.WithSelectedAccount(account.authority.uuid))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_account_dashboard, container, false)
    }

    /**
     * Order matters. initViews and observeViewModel both go through requireView and
     * viewLifecycleOwner, so they can only run once the view exists. The Started action is sent
     * last so any state or event it triggers reaches subscribers already in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
        observeViewModel()
        emitInitializeStarted()
    }

    /**
     * A new ViewTypeResolver is built over the root view for each click; the action it resolves
     * from the clicked view goes straight into viewModel.actions, with no local handling here.
     */
    private fun onOptionClicked(view: View) {
        val itemViewType = ViewTypeResolver(requireView()).resolveViewType(view)
        viewModel.actions.accept(itemViewType)
    }

    /**
     * Every event maps to exactly one UI reaction. Refresh sends the Started action again, so the
     * view model reloads the account after each change. ShowTokenUpdateFailed uses the destructive-
     * coloured snackbar; ShowCopied and the other notices use the neutral one.
     */
    private fun handleEvent(accountDashboardEvent: AccountDashboardEvent) {
        when (accountDashboardEvent) {
            is AccountDashboardEvent.Refresh -> emitInitializeStarted()
            is AccountDashboardEvent.GoBack -> requireActivity().onBackPressed()
            is AccountDashboardEvent.ShowImportAccount -> showImportAccountDialog()
            is AccountDashboardEvent.ShowDeleteAccount -> showDeleteAccountDialog(accountDashboardEvent.account)
            is AccountDashboardEvent.ShowCopied -> showSnackbar(R.string.account_dashboard_empty_message)
            is AccountDashboardEvent.ShowInfoUUID -> showInfoDialog(R.string.account_dashboard_saved_message)
            is AccountDashboardEvent.ShowInfoPublicKey -> showInfoDialog(R.string.account_dashboard_deleted_message)
            is AccountDashboardEvent.ShowEditComment -> showEditCommentDialog(accountDashboardEvent.account)
            is AccountDashboardEvent.ShowAccountDeleted -> showSnackbar(R.string.account_dashboard_offline_message)
            is AccountDashboardEvent.ShowCommentUpdated -> showSnackbar(R.string.account_dashboard_refreshing_message)
            is AccountDashboardEvent.ShowTokenUpdated -> showSnackbar(R.string.account_dashboard_closed_message)
            is AccountDashboardEvent.ShowTokenUpdateFailed -> showErrorSnackbar(R.string.account_dashboard_hidden_message)
            is AccountDashboardEvent.ShowSignUpDialog -> showSignUpDialog()
        }
    }

    /**
     * Two separate streams: stateStream drives render and events drives handleEvent. Both switch
     * to the main thread before touching views.
     */
    private fun observeViewModel() {
        viewModel
                .stateStream
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = ::render)
                .disposeOnDestroy(viewLifecycleOwner)

        viewModel
                .events
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = ::handleEvent)
                .disposeOnDestroy(viewLifecycleOwner)
    }

    /**
     * Every clickable row here routes through onOptionClicked, so the view model decides what a
     * click means. showMoreLayout is not included because bindShowMore handles it locally.
     */
    private fun bindClickListeners() {
        requireView().findViewById<View>(R.id.headerFirstItem).setOnClickListener { onOptionClicked(it) }
        requireView().findViewById<View>(R.id.headerSecondItem).setOnClickListener { onOptionClicked(it) }
        requireView().findViewById<View>(R.id.headerThirdItem).setOnClickListener { onOptionClicked(it) }
        requireView().findViewById<MaterialCardView>(R.id.accountCard).setOnClickListener { onOptionClicked(it) }
        requireView().findViewById<View>(R.id.accountFirstItem).setOnClickListener { onOptionClicked(it) }
        requireView().findViewById<View>(R.id.accountSecondItem).setOnClickListener { onOptionClicked(it) }
        requireView().findViewById<View>(R.id.accountThirdItem).setOnClickListener { onOptionClicked(it) }
        requireView().findViewById<View>(R.id.accountFourthItem).setOnClickListener { onOptionClicked(it) }
        // uuidLayout and publicKeyLayout reuse the same child ids, so the lookup is scoped to each
        // parent first. A lookup on the root alone would reach only one of the two icons. The
        // resolver receives the exact ImageView that was tapped.
        requireView().findViewById<View>(R.id.uuidLayout).findViewById<ImageView>(R.id.accountInfoPrimaryAction).setOnClickListener { onOptionClicked(it) }
        requireView().findViewById<View>(R.id.publicKeyLayout).findViewById<ImageView>(R.id.accountInfoPrimaryAction).setOnClickListener { onOptionClicked(it) }
        requireView().findViewById<View>(R.id.uuidLayout).findViewById<ImageView>(R.id.accountInfoSecondaryAction).setOnClickListener { onOptionClicked(it) }
        requireView().findViewById<View>(R.id.publicKeyLayout).findViewById<ImageView>(R.id.accountInfoSecondaryAction).setOnClickListener { onOptionClicked(it) }
        requireView().findViewById<View>(R.id.commentCollapseLayout).setOnClickListener { onOptionClicked(it) }
        requireView().findViewById<View>(R.id.commentExpandLayout).setOnClickListener { onOptionClicked(it) }
    }

    /**
     * Starts collapsed; tapping showMoreLayout expands it. Nothing in this class calls
     * setExpandedState(false) afterwards, so the expanded layout stays until the view is rebuilt
     * and initViews runs again.
     */
    private fun bindShowMore() {
        setExpandedState(false)
        requireView().findViewById<LinearLayout>(R.id.showMoreLayout).setOnClickListener { setExpandedState(true) }
    }

    /**
     * Toggles two groups in opposite directions. For example, with expanded=false,
     * commentExpandLayout and showMoreLayout become VISIBLE and the other five become GONE; with
     * true, the reverse. The comment appears in both modes through two layouts, and render fills
     * both. GONE rather than INVISIBLE lets hidden rows take no space. firstNameLayout and
     * accountTypeLayout are not touched here.
     */
    private fun setExpandedState(expanded: Boolean) {
        requireView().findViewById<View>(R.id.commentExpandLayout).visibility = if (!expanded) {
            VISIBLE
        } else {
            GONE
        }
        requireView().findViewById<View>(R.id.showMoreLayout).visibility = if (!expanded) {
            VISIBLE
        } else {
            GONE
        }
        requireView().findViewById<View>(R.id.lastNameLayout).visibility = if (expanded) {
            VISIBLE
        } else {
            GONE
        }
        requireView().findViewById<View>(R.id.emailLayout).visibility = if (expanded) {
            VISIBLE
        } else {
            GONE
        }
        requireView().findViewById<View>(R.id.uuidLayout).visibility = if (expanded) {
            VISIBLE
        } else {
            GONE
        }
        requireView().findViewById<View>(R.id.publicKeyLayout).visibility = if (expanded) {
            VISIBLE
        } else {
            GONE
        }
        requireView().findViewById<View>(R.id.commentCollapseLayout).visibility = if (expanded) {
            VISIBLE
        } else {
            GONE
        }
    }

    /**
     * The four items share a layout with identical itemIcon and itemTitle ids, so run scopes
     * findViewById to each item's root. getString and requireContext inside run still resolve to
     * the fragment, not to the View. render never changes these items.
     */
    private fun bindAccountTypeItems() {
        requireView().findViewById<View>(R.id.accountFirstItem).run {
            findViewById<ImageView>(R.id.itemIcon).setImageResource(R.drawable.ic_account_first_item)
            findViewById<TextView>(R.id.itemTitle).text = getString(R.string.account_dashboard_account_first_item)
            findViewById<TextView>(R.id.itemTitle).setTextColor(ContextCompat.getColor(requireContext(), R.color.account_item_text_color))
        }

        requireView().findViewById<View>(R.id.accountSecondItem).run {
            findViewById<ImageView>(R.id.itemIcon).setImageResource(R.drawable.ic_account_second_item)
            findViewById<TextView>(R.id.itemTitle).text = getString(R.string.account_dashboard_account_second_item)
            findViewById<TextView>(R.id.itemTitle).setTextColor(ContextCompat.getColor(requireContext(), R.color.account_item_text_color))
        }

        requireView().findViewById<View>(R.id.accountThirdItem).run {
            findViewById<ImageView>(R.id.itemIcon).setImageResource(R.drawable.ic_account_third_item)
            findViewById<TextView>(R.id.itemTitle).text = getString(R.string.account_dashboard_account_third_item)
            findViewById<TextView>(R.id.itemTitle).setTextColor(ContextCompat.getColor(requireContext(), R.color.account_item_text_color))
        }

        requireView().findViewById<View>(R.id.accountFourthItem).run {
            findViewById<ImageView>(R.id.itemIcon).setImageResource(R.drawable.ic_account_fourth_item)
            findViewById<TextView>(R.id.itemTitle).text = getString(R.string.account_dashboard_account_fourth_item)
            findViewById<TextView>(R.id.itemTitle).setTextColor(ContextCompat.getColor(requireContext(), R.color.account_item_text_color))
        }
    }

    private fun bindHeaderItems() {
        // The header card is visible only when this instance is an AccountSettingsFragment.
        // Its items are still bound either way.
        requireView().findViewById<View>(R.id.headerCard).visibility = if (this is AccountSettingsFragment) {
            VISIBLE
        } else {
            GONE
        }

        // Same per-item scoping as bindAccountTypeItems, but titles use action_color instead of
        // the account item text colour.
        requireView().findViewById<View>(R.id.headerFirstItem).run {
            findViewById<ImageView>(R.id.itemIcon).setImageResource(R.drawable.ic_header_first_item)
            findViewById<TextView>(R.id.itemTitle).text = getString(R.string.account_dashboard_header_first_item)
            findViewById<TextView>(R.id.itemTitle).setTextColor(ContextCompat.getColor(requireContext(), R.color.action_color))
        }

        requireView().findViewById<View>(R.id.headerSecondItem).run {
            findViewById<ImageView>(R.id.itemIcon).setImageResource(R.drawable.ic_header_second_item)
            findViewById<TextView>(R.id.itemTitle).text = getString(R.string.account_dashboard_header_second_item)
            findViewById<TextView>(R.id.itemTitle).setTextColor(ContextCompat.getColor(requireContext(), R.color.action_color))
        }

        requireView().findViewById<View>(R.id.headerThirdItem).run {
            findViewById<ImageView>(R.id.itemIcon).setImageResource(R.drawable.ic_header_third_item)
            findViewById<TextView>(R.id.itemTitle).text = getString(R.string.account_dashboard_header_third_item)
            findViewById<TextView>(R.id.itemTitle).setTextColor(ContextCompat.getColor(requireContext(), R.color.action_color))
        }
    }

    /**
     * Writes only the static titles; render later writes the values into infoText or
     * accountInfoText of the same layouts. The uuid and public key rows use the accountInfo* ids
     * of their own sub-layout, which also holds the two action icons.
     */
    private fun bindFieldLabels() {
        requireView().findViewById<View>(R.id.firstNameLayout).findViewById<TextView>(R.id.infoTitle).text = getString(R.string.account_dashboard_first_name)
        requireView().findViewById<View>(R.id.commentExpandLayout).findViewById<TextView>(R.id.infoTitle).text = getString(R.string.account_dashboard_comment)
        requireView().findViewById<View>(R.id.lastNameLayout).findViewById<TextView>(R.id.infoTitle).text = getString(R.string.account_dashboard_last_name)
        requireView().findViewById<View>(R.id.emailLayout).findViewById<TextView>(R.id.infoTitle).text = getString(R.string.account_dashboard_email)
        requireView().findViewById<View>(R.id.accountTypeLayout).findViewById<TextView>(R.id.infoTitle).text = getString(R.string.account_dashboard_account_type)

        requireView().findViewById<View>(R.id.uuidLayout).findViewById<TextView>(R.id.accountInfoTitle).text = getString(R.string.account_dashboard_uuid)
        requireView().findViewById<View>(R.id.publicKeyLayout).findViewById<TextView>(R.id.accountInfoTitle).text = getString(R.string.account_dashboard_public_key)

        requireView().findViewById<View>(R.id.commentCollapseLayout).findViewById<TextView>(R.id.infoTitle).text = getString(R.string.account_dashboard_comment)
    }

    /**
     * Called from onViewCreated and again on every Refresh event. The view model therefore gets
     * the same initial AccountState each time and reloads from it.
     */
    private fun emitInitializeStarted() {
        viewModel.actions.accept(AccountDashboardAction.Initialize.Started(accountDashboard))
    }

    /**
     * Runs once per view creation and binds content that does not depend on the account; account
     * values arrive later through render.
     */
    private fun initViews() {
        bindFieldLabels()
        bindHeaderItems()
        bindAccountTypeItems()
        bindShowMore()
        bindClickListeners()
    }

    /**
     * Each emission rewrites all eight value rows from scratch, so a later state fully replaces an
     * earlier one. A null account, or any null field on the way, shows the placeholder through
     * bindInfoText. The comment is written into both the collapsed and the expanded layout, so
     * whichever is visible is current.
     */
    private fun render(accountDashboardState: AccountDashboardState) {

        with(requireView().findViewById<View>(R.id.firstNameLayout).findViewById<TextView>(R.id.infoText)) {
            bindInfoText(this, accountDashboardState.account?.userInfo?.firstName)
        }

        with(requireView().findViewById<View>(R.id.commentExpandLayout).findViewById<TextView>(R.id.infoText)) {
            bindInfoText(this, accountDashboardState.account?.config?.comment)
        }
        with(requireView().findViewById<View>(R.id.lastNameLayout).findViewById<TextView>(R.id.infoText)) {
            bindInfoText(this, accountDashboardState.account?.userInfo?.lastName)
        }
        with(requireView().findViewById<View>(R.id.emailLayout).findViewById<TextView>(R.id.infoText)) {
            bindInfoText(this, accountDashboardState.account?.userInfo?.email)
        }
        with(requireView().findViewById<View>(R.id.accountTypeLayout).findViewById<TextView>(R.id.infoText)) {
            bindInfoText(
                    this,
                    if (accountDashboardState.account?.config?.isClassic == true) {
                        getString(R.string.account_dashboard_account_type_classic)
                    } else {
                        getString(R.string.account_dashboard_account_type_non_classic)
                    })
        }

        with(requireView().findViewById<View>(R.id.uuidLayout).findViewById<TextView>(R.id.accountInfoText)) {
            bindInfoText(this, accountDashboardState.account?.authority?.uuid)
        }
        with(requireView().findViewById<View>(R.id.publicKeyLayout).findViewById<TextView>(R.id.accountInfoText)) {
            bindInfoText(this, accountDashboardState.account?.authority?.rawPublicKey)
        }
        with(requireView().findViewById<View>(R.id.commentCollapseLayout).findViewById<TextView>(R.id.infoText)) {
            bindInfoText(this, accountDashboardState.account?.config?.comment)
        }
    }

    /**
     * Picks text and colour together. For example, null or "" yields the not-indicated string with
     * info_text_empty_color, while "Ann" yields "Ann" with info_text_color. A blank string such as
     * " " is not empty, so it is shown as-is in the normal colour.
     */
    private fun bindInfoText(view: TextView, text: String?) {
        val (info, color) = if (text.isNullOrEmpty()) {
            getString(R.string.common_ui_not_indicated) to R.color.info_text_empty_color
        } else {
            text to R.color.info_text_color
        }
        view.text = info
        view.setTextColor(ContextCompat.getColor(requireContext(), color))
    }

    /**
     * Builds a confirm dialog whose delete button uses destructive_color. The fragment is passed
     * along with the callback. Its request code 1 is what onActivityResult matches to send
     * OnAccountDeletionConfirmed.
     */
    private fun showDeleteAccountDialog(account: Account) {

        val dialogDescription = ImagedInfo(
                iconId = R.drawable.ic_delete_account_dialog,
                text = getString(R.string.common_ui_action_delete_account_message)
        )
        val negativeButtonInfo = ButtonInfo(
                text = getString(R.string.common_ui_cancel),
                colorId = R.color.action_color
        )
        val positiveButtonInfo = ButtonInfo(
                text = getString(R.string.common_ui_action_delete_account_delete),
                colorId = R.color.destructive_color
        )

        // Must stay in step with the requestCode == 1 branch of onActivityResult.
        val callback = Callback(
                requestCode = 1,
                extras = Bundle().apply {
                    putParcelable(DELETE_ACCOUNT_EXTRA, account)
                }
        )

        ConfirmDialog.newInstance(
                dialogDescription,
                negativeButtonInfo,
                positiveButtonInfo,
                callback,
                this
        ).show(parentFragmentManager, ConfirmDialog.tagName)
    }

    /**
     * The callback extras carry both the Account, under EDIT_COMMENT_EXTRA, and the current
     * comment as the dialog's starting text. The starting text falls back to an empty text when
     * the account has no comment. onActivityResult reads the same bundle layout back through
     * ResultHelper.
     */
    private fun showEditCommentDialog(account: Account) {
        val dialogDescription = TitledInfo(
                title = getString(R.string.common_ui_comment),
                message = getString(R.string.common_ui_comment_desc)
        )
        val actionButtonInfo = ButtonInfo(
                text = getString(R.string.common_ui_save),
                colorId = R.color.action_color
        )
        // Must stay in step with the requestCode == 2 branch of onActivityResult, which reads this
        // bundle's account and text.
        val callback = Callback(
                requestCode = 2,
                extras = AppDialog
                        .ResultHelper.putText(
                                Bundle().apply { putParcelable(EDIT_COMMENT_EXTRA, account) },
                                account.config.comment ?: ""
                        )
        )
        EditDialog.newInstance(dialogDescription, actionButtonInfo, callback, this)
                .show(parentFragmentManager, EditDialog.tagName)
    }

    /**
     * Same as showSnackbar apart from the destructive background colour.
     */
    private fun showErrorSnackbar(@StringRes textRes: Int) {
        val text = getString(textRes)
        val color = ContextCompat.getColor(requireContext(), R.color.destructive_color)
        Snackbar.make(requireView(), text, Snackbar.LENGTH_SHORT)
                .apply {
                    view.setBackgroundColor(color)
                }.show()
    }

    private fun showImportAccountDialog() {
        // Shown without a callback, so nothing from this dialog is handled in onActivityResult
        // here.
        ImportAccountDialog.newInstance().show(parentFragmentManager, ImportAccountDialog::class.java.name)
    }

    /**
     * A single-button dialog with no callback; dismissing it sends nothing back to the view model.
     */
    private fun showInfoDialog(@StringRes textRes: Int) {
        val info = getString(textRes)

        val dialogDescription = ImagedInfo(
                iconId = R.drawable.ic_info_dialog,
                text = info
        )

        val actionButton = ButtonInfo(text = getString(R.string.common_ui_clear), colorId = R.color.action_color)
        InfoDialog.newInstance(dialogDescription, actionButton)
                .show(parentFragmentManager, InfoDialog.tagName)
    }

    /**
     * Builds a dialog from a custom layout. Each button forwards a view from the fragment's own
     * hierarchy (qrSignUp, classicSignUp, classicSignIn) to onOptionClicked, not the dialog button
     * itself. The resolver therefore sees the same view as a direct click on that row. Cancelling
     * with back or an outside tap sends no action.
     */
    private fun showSignUpDialog() {
        val title = getString(R.string.account_dashboard_add_account_dialog_title)
        val description = getString(R.string.account_dashboard_add_account_dialog_message)
        // A null parent is passed because the AlertDialog supplies the container once setView is
        // called.
        val dialogView = requireActivity().layoutInflater.inflate(R.layout.common_ui_signup_dialog, null)
        val alertDialog = AlertDialog.Builder(requireActivity())
                .setView(dialogView)
                .setCancelable(true)
                .create()

        dialogView.findViewById<TextView>(R.id.dialogTitle).text = title
        dialogView.findViewById<TextView>(R.id.dialogMessage).text = description

        val qrSignUpButton = dialogView.findViewById<TextView>(R.id.qrSignUpButton)
        val classicSignUpButton = dialogView.findViewById<TextView>(R.id.classicSignUpButton)
        val classicSignInButton = dialogView.findViewById<TextView>(R.id.classicSignInButton)

        qrSignUpButton.text = getString(R.string.account_dashboard_qr_sign_up)
        classicSignUpButton.text = getString(R.string.account_dashboard_classic_sign_up)
        classicSignInButton.text = getString(R.string.account_dashboard_classic_sign_in)

        // The option is reported before the dialog is dismissed. The same order applies to the
        // other two buttons.
        qrSignUpButton.setOnClickListener {
            onOptionClicked(requireView().findViewById(R.id.qrSignUp))
            alertDialog.dismiss()
        }

        classicSignUpButton.setOnClickListener {
            onOptionClicked(requireView().findViewById(R.id.classicSignUp))
            alertDialog.dismiss()
        }

        classicSignInButton.setOnClickListener {
            onOptionClicked(requireView().findViewById(R.id.classicSignIn))
            alertDialog.dismiss()
        }

        alertDialog.show()
    }

    /**
     * Snackbar.make walks up from the root view to find a parent to attach to. The background is
     * recoloured on the snackbar's own view before it is shown.
     */
    private fun showSnackbar(@StringRes textRes: Int) {
        val text = getString(textRes)
        val color = ContextCompat.getColor(requireContext(), R.color.snackbar_color)
        Snackbar.make(requireView(), text, Snackbar.LENGTH_SHORT)
                .apply {
                    view.setBackgroundColor(color)
                }.show()
    }

    // Request codes 1 and 2 are the callbacks of the delete account and edit comment dialogs
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only resultCode 1 is acted on; any other result, or any other request code, falls
        // through and does nothing. The deletion branch reads nothing from data and sends the
        // shared INSTANCE with no account attached.
        when {
            requestCode == 1 && resultCode == 1 ->
                viewModel.actions.accept(AccountDashboardAction.OnAccountDeletionConfirmed.INSTANCE)

            requestCode == 2 && resultCode == 1 -> {
                // Each missing piece ends the handling quietly: null data, a bundle that
                // ResultHelper cannot extract, or a bundle without the Account. When all are
                // present, the edited text is sent with the account; for example, saving "x" sends
                // Update(account, "x").
                val bundle = data?.run {
                    AppDialog.ResultHelper.bundleFrom(this)
                } ?: return
                val account = bundle.getParcelable<Account>(EDIT_COMMENT_EXTRA) ?: return
                val info = AppDialog.ResultHelper.readText(bundle)
                viewModel.actions.accept(AccountDashboardAction.OnAccountComment.Update(account, info))
            }
        }
    }

}
