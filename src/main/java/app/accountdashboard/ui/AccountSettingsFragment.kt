/*
 * The factory stores AccountState.NoAccount in the arguments, so the fragment is created with no
 * specific account chosen.
 */
package app.accountdashboard.ui

import account.AccountState

/**
 * The home screen: the dashboard of the default account, with the header card.
 */
class AccountSettingsFragment : AccountDashboardFragment() {

    companion object {

        fun newInstance() = AccountSettingsFragment().apply {
            arguments = toBundle(AccountState.NoAccount.INSTANCE)
        }
    }
}
