/*
 * Callbacks a row uses to report which account a tap was for.
 */
package app.accounts.ui;

import model.AccountModel;

public interface AccountListener {

    void onOpenDashboard(AccountModel accountModel);

    void onSelectDefault(AccountModel accountModel);

}
