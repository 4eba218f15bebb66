package ecosystem54.android

import app.account.Account
import dagger.android.DaggerApplication as BaseApplication
import app.di2.AppComponent
import dagger.android.AndroidInjector
import events.SingleLiveEvent as Task
import app.navigation.Navigator as AppCallbacks
import navigation.AppCallbacksImpl

/**
 * Every AppCallbacks call goes unchanged to one shared AppCallbacksImpl, so App holds no account
 * or navigation state of its own.
 */
class App : BaseApplication(), AppCallbacks {

    /**
     * Created once with the application, so every caller of these callbacks shares the same
     * delegate instance.
     */
    private val delegate = AppCallbacksImpl()

    /**
     * Builds a new component from the factory on every call, with this application passed in.
     */
    override fun applicationInjector(): AndroidInjector<out BaseApplication> = AppComponent.factory().create(this)

    override fun gotoAccounts() = delegate.gotoAccounts()

    override fun gotoClassicSignIn() = delegate.gotoClassicSignIn()

    override fun gotoClassicSignUp() = delegate.gotoClassicSignUp()

    override fun gotoTorneVan(account: Account) = delegate.gotoTorneVan(account)

    override fun gotoExportAccount(account: Account) = delegate.gotoExportAccount(account)

    override fun gotoScannerWithAuth(account: Account) = delegate.gotoScannerWithAuth(account)

    override fun gotoScannerWithSignUp() = delegate.gotoScannerWithSignUp()

    override fun openAccount(account: Account) = delegate.openAccount(account)

    override fun onlineEvent(): Task<Void> = delegate.onlineEvent()

    override fun offlineEvent(): Task<Void> = delegate.offlineEvent()

    override fun secondTabEvent(): Task<Void> = delegate.secondTabEvent()

    override fun showFirstTab() = delegate.showFirstTab()

    override fun classicSignUpEvent(): Task<Void> = delegate.classicSignUpEvent()

    override fun scannerWithAuthEvent(): Task<Account> = delegate.scannerWithAuthEvent()

    override fun scannerWithSignUpEvent(): Task<Void> = delegate.scannerWithSignUpEvent()

    override fun refreshData() = delegate.refreshData()

    override fun firstTabEvent(): Task<Void> = delegate.firstTabEvent()

    override fun classicSignInEvent(): Task<Void> = delegate.classicSignInEvent()

    override fun exportAccountEvent(): Task<Account> = delegate.exportAccountEvent()

    override fun showSecondTab() = delegate.showSecondTab()

    override fun openAccountEvent(): Task<Account> = delegate.openAccountEvent()

    override fun accountsEvent(): Task<Void> = delegate.accountsEvent()

    override fun torneVanEvent(): Task<Account> = delegate.torneVanEvent()

    override fun showOffline() = delegate.showOffline()
}
