/*
 * Hosts the app's screens in one content container. Each screen event from MainPresenter's
 * navigator becomes a fragment that replaces the current one and is pushed onto the back stack. A
 * receiver registered after a short delay hands connectivity changes to the navigator's
 * refreshData and showOffline calls, while the offline and online events add or pop an
 * internet-error entry. The toolbar is restyled after every transaction and back-stack change.
 * Back either pops one entry or, on exit-eligible screens, needs a second press within two seconds
 * to finish.
 */
package ecosystem54.android.ui

import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import com.google.android.material.snackbar.Snackbar
import app.account.Account
import app.accountdashboard.ui.AccountDashboardFragment
import app.accountdashboard.ui.AccountSettingsFragment
import app.accountdashboard.ui.RegistrationFragment
import app.tornevan.TorneVanFragment
import app.ui2.ConnectivityReceiver
import app.ui2.LanguageConfigurator
import app.ui2.MainPresenter
import app.ui2.ToolbarStyler.updateToolbar
import app.welcome.WelcomeFragment
import accounts2.AccountsFragment
import scanner.ScannerAction
import scanner.ScannerFragment
import app.fragments.ViewModelFragment
import ui.InternetErrorFragment
import ecosystem54.platform.clientV3.R
import views.SignUpViewIds
import base.BaseActivity
import app.viewmodel.BaseFragment
import app.language.LanguageDao

/**
 * Activity hosting all the fragments
 */
class MainActivity : BaseActivity(), FragmentManager.OnBackStackChangedListener {

    /**
     * Resolved lazily from this activity's own ViewModelStore, so the presenter outlives
     * configuration changes. The factory lambda reads viewModelFactory only on first access, which
     * happens at observeAccountCount after super.onCreate.
     */
    private val viewModel: MainPresenter by ViewModelLazy(
        MainPresenter::class,
        ViewModelStoreProvider(this),
        { viewModelFactory }
    )

    /**
     * Receiver handling network changes events
     */
    private val connectivityReceiver = ConnectivityReceiver(
        { viewModel.navigator.refreshData() },
        { viewModel.navigator.showOffline() }
    )
    private val connectivityFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
    lateinit var languageDao: LanguageDao

    /**
     * Register the network change receiver
     */
    private fun registerConnectivityReceiver(activity: MainActivity) {
        // A registration failure is printed and swallowed, leaving the activity running without
        // connectivity updates.
        try {
            activity.registerReceiver(connectivityReceiver, connectivityFilter)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and setContentView, so whatever LanguageConfigurator applies
        // is already in effect when the layout is inflated.
        LanguageConfigurator.applyLanguage(this, LanguageDao(this))
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_act_main)

        // Register the receiver with a delay
        this.run {
            val activity = this
            // Registers 300 ms later on the creating thread's looper, so onDestroy must cope with
            // a receiver that was never registered; an activity destroyed by then registers none.
            Handler().postDelayed({ if (!activity.isDestroyed) registerConnectivityReceiver(activity) }, 300)
        }

        // Removed again in onDestroy. Every back-stack change calls onBackStackChanged, which
        // restyles the toolbar.
        supportFragmentManager.addOnBackStackChangedListener(this)

        // Each observe call below passes this activity as owner, binding every subscription to its
        // lifecycle. The Observer objects some helpers return are discarded here.
        observeAccountCount()
        observeFirstTab()
        observeSecondTab()
        observeOpenAccount()
        observeAccounts()
        observeSignUpFlow()
        observeSignUpPrompt()
        observeAuthPrompt()
        observeAuthFlow()
        observeTorneVan()
        observeTransfer()

        observeOffline()
        observeOnline()
        updateToolbar(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            unregisterReceiver(connectivityReceiver)
        } catch (e: IllegalArgumentException) {
            // The receiver is registered with a delay and may not be registered yet
        }

        supportFragmentManager.removeOnBackStackChangedListener(this)
    }

    /**
     * The repository's count flows through CountObserver to selectTab; for example, a count of 1
     * selects tab 1.
     */
    private fun observeAccountCount(): Observer<Int> {
        val observer = CountObserver<Int>(viewModel)
        viewModel.localRepository.getCount().observe(this, observer)
        return observer
    }

    private fun observeAccounts(): Observer<Void> {
        val observer = Observer<Void> { replaceFragment(AccountsFragment.newInstance()) }
        viewModel.navigator.accountsEvent().observe(this, observer)
        return observer
    }

    private fun observeTorneVan(): Observer<Account> {
        val observer = Observer<Account> { replaceFragment(TorneVanFragment.newInstance(it)) }
        viewModel.navigator.torneVanEvent().observe(this, observer)
        return observer
    }

    private fun observeAuthPrompt(): Observer<Void> {
        val observer = Observer<Void> {
            // Both classic prompts open RegistrationFragment without an account and differ only in
            // ClassicAction: AUTH here, SIGN_UP in observeSignUpPrompt.
            replaceFragment(RegistrationFragment.newInstance(null, RegistrationFragment.ClassicAction.AUTH))
        }
        viewModel.navigator.classicSignInEvent().observe(this, observer)
        return observer
    }

    private fun observeSignUpPrompt(): Observer<Void> {
        val observer = Observer<Void> {
            replaceFragment(RegistrationFragment.newInstance(null, RegistrationFragment.ClassicAction.SIGN_UP))
        }
        viewModel.navigator.classicSignUpEvent().observe(this, observer)
        return observer
    }

    private fun observeSecondTab() {
        // AccountSettingsFragment is one of the screens where a back press counts toward exit
        // instead of popping.
        viewModel.navigator.secondTabEvent().observe(this, Observer<Void> {
            val fragment = AccountSettingsFragment.newInstance()
            replaceFragment(fragment)
        })
    }

    private fun observeTransfer(): Observer<Account> {
        val observer = Observer<Account> { replaceFragment(ViewModelFragment.newInstance(it)) }
        viewModel.navigator.exportAccountEvent().observe(this, observer)
        return observer
    }

    private fun observeAuthFlow(): Observer<Account> {
        // The auth scanner receives the event's Account, while the sign-up scanner in
        // observeSignUpFlow is created with null.
        val observer = Observer<Account> { replaceFragment(ScannerFragment.newInstance(ScannerAction.AUTH, it)) }
        viewModel.navigator.scannerWithAuthEvent().observe(this, observer)
        return observer
    }

    private fun observeSignUpFlow(): Observer<Void> {
        val observer = Observer<Void> { replaceFragment(ScannerFragment.newInstance(ScannerAction.SIGN_UP, null)) }
        viewModel.navigator.scannerWithSignUpEvent().observe(this, observer)
        return observer
    }

    private fun observeOpenAccount() {
        viewModel.navigator.openAccountEvent().observe(this, Observer<Account> {
            val fragment = AccountDashboardFragment.newInstance(it)
            replaceFragment(fragment)
        })
    }

    private fun observeFirstTab(): Observer<Void> {
        // WelcomeFragment is likewise exit-eligible in onBackPressed.
        val observer = Observer<Void> { replaceFragment(WelcomeFragment.newInstance()) }
        viewModel.navigator.firstTabEvent().observe(this, observer)
        return observer
    }

    private fun observeOnline(): Observer<Void> {
        val observer = Observer<Void> { popInternetErrorFragment() }
        viewModel.navigator.onlineEvent().observe(this, observer)
        return observer
    }

    private fun observeOffline(): Observer<Void> {
        val observer = Observer<Void> { showInternetErrorFragment() }
        viewModel.navigator.offlineEvent().observe(this, observer)
        return observer
    }

    private fun showExitHint() {
        // Shown on the first exit-eligible back press; a second such press within two seconds
        // finishes the activity instead.
        Snackbar
            .make(
                findViewById<CoordinatorLayout>(SignUpViewIds.rootLayout),
                getString(R.string.common_ui_one_more_to_finish),
                Snackbar.LENGTH_SHORT
            )
            .show()
    }

    private fun replaceFragment(fragment: BaseFragment) {
        // Every navigation swaps out whatever sits in contentLayout and pushes an unnamed entry,
        // so Back reverses exactly that swap. Because commit is asynchronous, the updateToolbar
        // call below may still see the old fragment; onBackStackChanged restyles again once the
        // transaction runs.
        supportFragmentManager
            .beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .replace(R.id.contentLayout, fragment)
            .addToBackStack(null)
            .commit()
        updateToolbar(this)
    }

    // Pops the back stack up to and including the internet error fragment
    private fun popInternetErrorFragment() {
        // The inclusive pop removes the named entry and everything pushed after it. For example,
        // going offline, then opening an account, then coming back online pops both the account
        // screen and the error screen. It matches only if TAG equals the fragmentTag used when
        // pushing.
        supportFragmentManager.popBackStack(InternetErrorFragment.TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        updateToolbar(this)
    }

    private fun showInternetErrorFragment() {
        // The removal and the add are recorded in one back-stack entry. Popping it therefore takes
        // away the error screen and puts back the fragment that was showing.
        val fragment =
            supportFragmentManager.findFragmentById(R.id.contentLayout)
        val internetErrorFragment = InternetErrorFragment.newInstance()
        val transaction = supportFragmentManager.beginTransaction()
        // When the container is empty, the internet error fragment is simply added.
        fragment?.let { transaction.remove(it) }
        transaction.add(R.id.contentLayout, internetErrorFragment)
        // Named so popInternetErrorFragment can pop back to this entry by name.
        transaction.addToBackStack(internetErrorFragment.fragmentTag)
        transaction.commit()
        updateToolbar(this)
    }

    override fun onBackStackChanged() {
        updateToolbar(this)
    }

    override fun onBackPressed() {
        val currentFragment =
            supportFragmentManager.findFragmentById(R.id.contentLayout)
        val isInternetErrorFragment = currentFragment is InternetErrorFragment
        val isAccountSettingsFragment = currentFragment is AccountSettingsFragment
        val isWelcomeFragment = currentFragment is WelcomeFragment
        // Back counts toward exit on the internet error, account settings or welcome screens, or when at most
        // one entry is left.
        val shouldExit = isInternetErrorFragment || isAccountSettingsFragment || isWelcomeFragment || supportFragmentManager.backStackEntryCount <= 1
        // Evaluated before lastBackPressTime is updated, so it compares with the previous
        // exit-eligible press. With the initial 0, the first press never qualifies.
        val isExitTimeValid = lastBackPressTime + 2000 > System.currentTimeMillis()


        // Example on WelcomeFragment: a press at t stores t and shows the hint. A press at t+1500
        // sees t+2000 > now and finishes, while one at t+2500 shows the hint again and restarts
        // the window.
        if (shouldExit) lastBackPressTime = System.currentTimeMillis()
        // Presses that are not exit-eligible leave lastBackPressTime untouched and pop one entry
        // immediately, for example an accounts list above two earlier entries.
        if (shouldExit && isExitTimeValid) finish()
        else if (shouldExit) showExitHint()
        else supportFragmentManager.popBackStackImmediate()
    }

    /**
     * Epoch milliseconds of the latest exit-eligible back press, or 0 until the first one.
     */
    private var lastBackPressTime: Long = 0

    companion object
}
