package app.accountdashboard.ui

/**
 * The dashboard of an account picked in the accounts list, without the header card; made by
 * AccountDashboardFragment.newInstance(account).
 */
class AccountDetailsFragment : AccountDashboardFragment()
