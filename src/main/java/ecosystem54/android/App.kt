/*
 * Acts as the Android application object. It builds the Dagger injector for the app and fulfils
 * the Navigator contract by forwarding each call to a single delegate. The navigation members come
 * in two kinds. Commands (goto…, open…, show…, refreshData) return whatever the delegate returns.
 * Event accessors hand back the delegate's SingleLiveEvent streams, carrying an Account for
 * account-specific screens and Void otherwise.
 */
package ecosystem54.android

import app.account.Account
import dagger.android.DaggerApplication
import app.di2.AppComponent
import dagger.android.AndroidInjector
import events.SingleLiveEvent
import app.navigation.Navigator
import navigation.AppCallbacksImpl

/**
 * Every Navigator call goes unchanged to one shared AppCallbacksImpl, so App holds no account
 * or navigation state of its own.
 */
class App : DaggerApplication(), Navigator {

    /**
     * Created once with the application and kept for its lifetime, so every caller reaching
     * Navigator through this App gets the same event objects.
     */
    private val delegate = AppCallbacksImpl()

    /**
     * Dagger calls this to obtain the injector, and the component factory receives this App
     * instance as its creation argument.
     */
    override fun applicationInjector(): AndroidInjector<out DaggerApplication> = AppComponent.factory().create(this)

    override fun gotoAccounts() = delegate.gotoAccounts()

    override fun gotoClassicSignIn() = delegate.gotoClassicSignIn()

    override fun gotoClassicSignUp() = delegate.gotoClassicSignUp()

    override fun gotoTorneVan(account: Account) = delegate.gotoTorneVan(account)

    override fun gotoExportAccount(account: Account) = delegate.gotoExportAccount(account)

    override fun gotoScannerWithAuth(account: Account) = delegate.gotoScannerWithAuth(account)

    override fun gotoScannerWithSignUp() = delegate.gotoScannerWithSignUp()

    override fun openAccount(account: Account) = delegate.openAccount(account)

    override fun onlineEvent(): SingleLiveEvent<Void> = delegate.onlineEvent()

    override fun offlineEvent(): SingleLiveEvent<Void> = delegate.offlineEvent()

    override fun secondTabEvent(): SingleLiveEvent<Void> = delegate.secondTabEvent()

    override fun showFirstTab() = delegate.showFirstTab()

    override fun classicSignUpEvent(): SingleLiveEvent<Void> = delegate.classicSignUpEvent()

    override fun scannerWithAuthEvent(): SingleLiveEvent<Account> = delegate.scannerWithAuthEvent()

    override fun scannerWithSignUpEvent(): SingleLiveEvent<Void> = delegate.scannerWithSignUpEvent()

    override fun refreshData() = delegate.refreshData()

    override fun firstTabEvent(): SingleLiveEvent<Void> = delegate.firstTabEvent()

    override fun classicSignInEvent(): SingleLiveEvent<Void> = delegate.classicSignInEvent()

    override fun exportAccountEvent(): SingleLiveEvent<Account> = delegate.exportAccountEvent()

    override fun showSecondTab() = delegate.showSecondTab()

    override fun openAccountEvent(): SingleLiveEvent<Account> = delegate.openAccountEvent()

    override fun accountsEvent(): SingleLiveEvent<Void> = delegate.accountsEvent()

    override fun torneVanEvent(): SingleLiveEvent<Account> = delegate.torneVanEvent()

    override fun showOffline() = delegate.showOffline()
}
