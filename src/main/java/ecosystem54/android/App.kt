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

    override fun authorize(): Task<Void> = delegate.authorize()

    override fun logout(): Task<Void> = delegate.logout()

    override fun sync(): Task<Void> = delegate.sync()

    override fun showFirstTab() = delegate.showFirstTab()

    override fun verify(): Task<Void> = delegate.verify()

    override fun getAccount(): Task<Account> = delegate.getAccount()

    override fun confirm(): Task<Void> = delegate.confirm()

    override fun refreshData() = delegate.refreshData()

    override fun signUp(): Task<Void> = delegate.signUp()

    override fun signIn(): Task<Void> = delegate.signIn()

    override fun currentAccount(): Task<Account> = delegate.currentAccount()

    override fun showSecondTab() = delegate.showSecondTab()

    override fun fetchAccount(): Task<Account> = delegate.fetchAccount()

    override fun connect(): Task<Void> = delegate.connect()

    override fun find(): Task<Account> = delegate.find()

    override fun showOffline() = delegate.showOffline()
}
