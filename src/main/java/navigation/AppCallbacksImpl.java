/*
 * Implements Navigator with twelve SingleLiveEvent fields: each goto, open or show method posts to
 * one of them, and each ...Event method returns that same field for observing. Posting always goes
 * through postValue, either directly or through call, so these methods may run on any thread.
 */
package navigation;

import app.account.Account;
import app.navigation.Navigator;

import events.SingleLiveEvent;

/**
 * The application's Navigator: each call posts to the single-shot event that MainActivity
 * observes to open the matching screen.
 */
public final class AppCallbacksImpl implements Navigator {
    /**
     * Events with no payload are typed Void and fired through call, so their observers receive
     * null.
     */
    private final SingleLiveEvent<Void> accounts = new SingleLiveEvent<>();
    private final SingleLiveEvent<Account> torneVan = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> classicSignIn = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> classicSignUp = new SingleLiveEvent<>();
    private final SingleLiveEvent<Account> exportAccount = new SingleLiveEvent<>();
    private final SingleLiveEvent<Account> scannerWithAuth = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> scannerWithSignUp = new SingleLiveEvent<>();
    private final SingleLiveEvent<Account> account = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> firstTab = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> secondTab = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> online = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> offline = new SingleLiveEvent<>();

    @Override
    public void gotoAccounts() {
        accounts.call();
    }

    @Override
    public void gotoTorneVan(Account account) {
        // postValue may run off the main thread; if two posts land before the main thread gets to
        // them, LiveData delivers only the later account.
        torneVan.postValue(account);
    }

    @Override
    public void gotoClassicSignIn() {
        classicSignIn.call();
    }

    @Override
    public void gotoClassicSignUp() {
        classicSignUp.call();
    }

    @Override
    public void gotoExportAccount(Account account) {
        exportAccount.postValue(account);
    }

    @Override
    public void gotoScannerWithAuth(Account account) {
        scannerWithAuth.postValue(account);
    }

    @Override
    public void gotoScannerWithSignUp() {
        scannerWithSignUp.call();
    }

    @Override
    public void openAccount(Account account) {
        // The this qualifier is required because the parameter named account hides the field of
        // the same name.
        this.account.postValue(account);
    }

    @Override
    public void showFirstTab() {
        firstTab.call();
    }

    @Override
    public void showSecondTab() {
        secondTab.call();
    }

    @Override
    public void refreshData() {
        // refreshData fires the event that onlineEvent returns; there is no separate refresh
        // event.
        online.call();
    }

    @Override
    public void showOffline() {
        offline.call();
    }

    /**
     * Every getter returns the one instance held for this object's lifetime, so observing it
     * catches what the matching navigation method posts; a value already consumed is not replayed.
     */
    @Override
    public SingleLiveEvent<Void> accountsEvent() {
        return accounts;
    }

    @Override
    public SingleLiveEvent<Account> torneVanEvent() {
        return torneVan;
    }

    @Override
    public SingleLiveEvent<Void> classicSignInEvent() {
        return classicSignIn;
    }

    @Override
    public SingleLiveEvent<Void> classicSignUpEvent() {
        return classicSignUp;
    }

    @Override
    public SingleLiveEvent<Account> exportAccountEvent() {
        return exportAccount;
    }

    @Override
    public SingleLiveEvent<Account> scannerWithAuthEvent() {
        return scannerWithAuth;
    }

    @Override
    public SingleLiveEvent<Void> scannerWithSignUpEvent() {
        return scannerWithSignUp;
    }

    @Override
    public SingleLiveEvent<Account> openAccountEvent() {
        return account;
    }

    @Override
    public SingleLiveEvent<Void> firstTabEvent() {
        return firstTab;
    }

    @Override
    public SingleLiveEvent<Void> secondTabEvent() {
        return secondTab;
    }

    @Override
    public SingleLiveEvent<Void> onlineEvent() {
        return online;
    }

    @Override
    public SingleLiveEvent<Void> offlineEvent() {
        return offline;
    }
}
