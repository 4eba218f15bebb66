package app.navigation;

import app.account.Account;

import events.SingleLiveEvent;

/**
 * The screens the app can be sent to; the application implements it and MainActivity opens each
 * screen. Each goto call fires one of the single-shot events below, which MainActivity observes.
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
    void refreshData();
    void showOffline();

    SingleLiveEvent<Void> connect();
    SingleLiveEvent<Account> find();
    SingleLiveEvent<Void> signIn();
    SingleLiveEvent<Void> verify();
    SingleLiveEvent<Account> currentAccount();
    SingleLiveEvent<Account> getAccount();
    SingleLiveEvent<Void> confirm();
    SingleLiveEvent<Account> fetchAccount();
    SingleLiveEvent<Void> signUp();
    SingleLiveEvent<Void> sync();
    SingleLiveEvent<Void> authorize();
    SingleLiveEvent<Void> logout();
}
