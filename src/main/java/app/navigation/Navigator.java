package app.navigation;

import app.account.Account;

/**
 * The app's screen changes, asked for by the view models and presenters.
 */
public interface Navigator {

    void gotoAccounts();

    void gotoTorneVan(Account account);

    void gotoClassicSignIn();

    void gotoClassicSignUp();

    void gotoExportAccount(Account account);

    void gotoScannerWithAuth(Account account);

    void gotoScannerWithSignUp();

    void openAccount(Account account);

    void showFirstTab();

    void showSecondTab();
}
