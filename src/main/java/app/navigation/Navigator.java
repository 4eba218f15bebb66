/*
 * Each goto, open or show command fires its matching event, such as gotoExportAccount firing
 * exportAccountEvent with the same account. Events typed Account carry the account the screen
 * opens for, and Void events carry no value.
 */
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

    /**
     * Observers of these getters do the actual navigation, so a command whose event nobody
     * observes changes no screen.
     */
    SingleLiveEvent<Void> accountsEvent();
    SingleLiveEvent<Account> torneVanEvent();
    SingleLiveEvent<Void> classicSignInEvent();
    SingleLiveEvent<Void> classicSignUpEvent();
    SingleLiveEvent<Account> exportAccountEvent();
    SingleLiveEvent<Account> scannerWithAuthEvent();
    SingleLiveEvent<Void> scannerWithSignUpEvent();
    SingleLiveEvent<Account> openAccountEvent();
    SingleLiveEvent<Void> firstTabEvent();
    SingleLiveEvent<Void> secondTabEvent();
    SingleLiveEvent<Void> onlineEvent();
    SingleLiveEvent<Void> offlineEvent();
}
