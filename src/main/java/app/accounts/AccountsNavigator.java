/*
 * One method: opening the dashboard for the account it is given.
 */
package app.accounts;

import app.account.Account;

/**
 * Where the accounts list leads.
 */
public interface AccountsNavigator {

    void gotoSelectedAccountDashboard(Account account);
}
