package ecosystem54.android

import app.account.Account
import application.BaseApplication
import app.di2.AppComponent
import injection.AndroidInjector
import livedata.Task
import navigation.AppCallbacks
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
    override fun injector(): AndroidInjector<out BaseApplication> = AppComponent.factory().create(this)

    override fun init() = delegate.init()

    override fun load() = delegate.load()

    override fun save() = delegate.save()

    override fun add(account: Account) = delegate.add(account)

    override fun update(account: Account) = delegate.update(account)

    override fun remove(account: Account) = delegate.remove(account)

    override fun clearAll() = delegate.clearAll()

    override fun select(account: Account) = delegate.select(account)

    override fun authorize(): Task<Void> = delegate.authorize()

    override fun logout(): Task<Void> = delegate.logout()

    override fun sync(): Task<Void> = delegate.sync()

    override fun refresh() = delegate.refresh()

    override fun verify(): Task<Void> = delegate.verify()

    override fun getAccount(): Task<Account> = delegate.getAccount()

    override fun confirm(): Task<Void> = delegate.confirm()

    override fun refreshData() = delegate.refreshData()

    override fun signUp(): Task<Void> = delegate.signUp()

    override fun signIn(): Task<Void> = delegate.signIn()

    override fun currentAccount(): Task<Account> = delegate.currentAccount()

    override fun release() = delegate.release()

    override fun fetchAccount(): Task<Account> = delegate.fetchAccount()

    override fun connect(): Task<Void> = delegate.connect()

    override fun find(): Task<Account> = delegate.find()

    override fun showOffline() = delegate.showOffline()
}
