package app.navigation;

import app.account.Account;

/**
 * The screens the app can be sent to; the application implements it and MainActivity opens each screen.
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
