/*
 * Shows the user's accounts in a list fed by AccountsViewModel's state stream, and turns taps on
 * list rows into actions sent to the view model. When the view is created, the fragment first
 * subscribes to the state and event streams, then sends the two load actions. Both subscriptions
 * are tied to the view's lifecycle. Each state emission rebuilds the list with a new adapter. The
 * adapter's two callbacks lead back into this fragment's listener methods.
 */
package accounts2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.accounts.ui.AccountAdapter
import app.accounts.ui.AccountListener
import accounts.AccountsAction
import accounts.AccountsViewModel
import ecosystem54.android.feature.accounts.R
import model.AccountModel
import ecosystem54.android.common.ui.rx.disposeOnDestroy
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.rxkotlin.subscribeBy
import app.viewmodel.BaseFragment

class AccountsFragment : BaseFragment(), AccountListener {

    /**
     * The view model is created by viewModelFactory from BaseFragment and is scoped to this
     * fragment.
     */
    private val viewModel: AccountsViewModel by viewModels { viewModelFactory }

    val titleRes: Int
        get() = R.string.accounts_title

    override fun getTitleResId() = titleRes

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.w_accounts, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The fragment subscribes before it sends the load actions, so the subscriptions exist
        // when those actions are handled.
        observeViewModel()
        dispatchInitialActions()
    }

    override fun onSelectDefault(accountModel: AccountModel) {
        // Only the wrapped account is sent, not the AccountModel itself.
        viewModel.actions.accept(AccountsAction.OnChangeDefaultAccountClicked(accountModel.account))
    }

    override fun onOpenDashboard(accountModel: AccountModel) {
        viewModel.actions.accept(AccountsAction.OnAccountClicked(accountModel.account))
    }

    private fun observeViewModel() {
        // Emissions are moved to the main thread because rendering touches views. The
        // subscriptions are disposed with viewLifecycleOwner, so they end when the view is
        // destroyed, even if the fragment lives on.
        viewModel.state
            .observeOn(mainThread())
            .subscribeBy(onNext = {
                renderAccounts(it.accountItems)
            })
            .disposeOnDestroy(viewLifecycleOwner)

        // Events are received but not acted on here
        viewModel.event
            .observeOn(mainThread())
            .subscribeBy(onNext = { })
            .disposeOnDestroy(viewLifecycleOwner)
    }

    private fun dispatchInitialActions() {
        // The actions are sent in list order, so accounts are requested before the default
        // account.
        listOf(
            AccountsAction.LoadAccounts.LoadAccountsExecute.INSTANCE,
            AccountsAction.LoadDefaultAccount.LoadDefaultAccountExecute.INSTANCE
        ).forEach(viewModel.actions::accept)
    }

    private fun renderAccounts(accounts: List<AccountModel>) {
        showAccounts(accounts)
    }

    private fun showAccounts(accounts: List<AccountModel>) {
        val context = requireContext()

        // The `!!` throws if there is no view. This path is only reached from state emissions,
        // which run while the view lifecycle subscription is active.
        val accountList = view?.findViewById<RecyclerView>(R.id.accounts_recycler_view)!!.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
        }

        // A new adapter replaces the previous one on every emission. Its callbacks send row clicks
        // to onSelectDefault and onOpenDashboard.
        val accountAdapter = AccountAdapter(accounts).apply {
            setSelectDefaultListener(this@AccountsFragment::onSelectDefault)
            setOpenDashboardListener(this@AccountsFragment::onOpenDashboard)
        }

        accountList.adapter = accountAdapter
    }

    companion object {
        val TAG: String = AccountsFragment::class.java.name

        fun newInstance() = AccountsFragment()
    }
}
