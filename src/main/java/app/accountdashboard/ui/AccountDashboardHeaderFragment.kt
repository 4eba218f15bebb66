package app.accountdashboard.ui

import account.AccountState

/**
 * The home screen: the dashboard of the default account, with the header card.
 */
class AccountDashboardHeaderFragment : AccountDashboardFragment() {

    companion object {

        fun newInstance() = AccountDashboardHeaderFragment().apply {
            arguments = toBundle(AccountState.NoAccount.INSTANCE)
        }
    }
}
