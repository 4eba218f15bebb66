/*
 * Starts MainActivity through the real application and checks what a user meets. It covers the
 * choice between Welcome and the home dashboard by account count, Navigator calls and back, the
 * toolbar, language switching, the offline screen, and the two-press exit. start() keeps the
 * controller so that tests can destroy or recreate the activity. awaitScreen polls the main looper
 * until contentLayout holds the expected fragment class.
 */
package ecosystem54.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import accounts2.AccountsFragment;
import app.account.Account;
import app.accountdashboard.ui.AccountSettingsFragment;
import app.dialog.InfoDialog;
import app.interactor.AddAccountInteractor;
import app.interactor.ChangeDefaultAccountInteractor;
import app.navigation.Navigator;
import app.repository.LocalRepository;
import app.repository.LocalRepositoryTest;
import app.ui2.MainPresenter;
import app.welcome.WelcomeFragment;
import ecosystem54.android.StartApp;
import ecosystem54.platform.clientV3.R;
import ui.InternetErrorFragment;

import java.time.Duration;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPopupMenu;

/** MainActivity as a user meets it: through the real App, AppComponent and the manifest. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Captured when each test instance is built, so restoreLocale undoes the default locale change
     * that switching to Russian leaves behind.
     */
    private final Locale locale = Locale.getDefault();
    private ActivityController<MainActivity> controller;

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    private MainActivity start() throws InterruptedException {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        StartApp.settle(controller.get());
        return controller.get();
    }

    private static Fragment awaitScreen(MainActivity activity, Class<?> screen) throws InterruptedException {
        // Polls like StartApp.settle, but for one fragment class. After about 5 s the assertion
        // fails with a message naming both the expected screen and the screen shown.
        for (int i = 0; i < 500 && !screen.isInstance(screen(activity)); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(screen.getSimpleName() + " expected, shown: " + screen(activity), screen.isInstance(screen(activity)));
        return screen(activity);
    }

    private static Fragment screen(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.contentLayout);
    }

    @Test
    public void startsOnWelcomeWithoutAccountsAndOnTheHomeDashboardWithOne() throws InterruptedException {
        MainActivity activity = start();
        awaitScreen(activity, WelcomeFragment.class);

        // Takes the repository the running app already uses, through MainPresenter from the
        // activity's own factory, so the test's writes reach the store the app watches.
        LocalRepository repository = new ViewModelProvider(activity, activity.viewModelFactory).get(MainPresenter.class).getLocalRepository();
        Account account = LocalRepositoryTest.account("a");
        // Adding the first account moves the app from Welcome to AccountSettingsFragment on its
        // own, without any navigation call.
        new AddAccountInteractor(repository, new ChangeDefaultAccountInteractor(repository)).add(account).blockingAwait();
        awaitScreen(activity, AccountSettingsFragment.class);

        // A write that keeps the number of accounts leaves the screen shown.
        ((Navigator) activity.getApplication()).gotoAccounts();
        awaitScreen(activity, AccountsFragment.class);
        // This write changes the account but not the number of accounts. The check after settling
        // shows that such a write does not switch away from AccountsFragment.
        repository.updateAccountWithApt54(account, "{}").blockingAwait();
        StartApp.settle(activity);
        awaitScreen(activity, AccountsFragment.class);

        // A full destroy and a new start, with one account stored, opens AccountSettingsFragment
        // directly.
        controller.pause().stop().destroy();
        awaitScreen(start(), AccountSettingsFragment.class);
    }

    @Test
    public void navigatorCallOpensItsScreenAndBackReturns() throws InterruptedException {
        MainActivity activity = start();
        ((Navigator) activity.getApplication()).gotoAccounts();
        awaitScreen(activity, AccountsFragment.class);

        // Back from Accounts returns to Welcome, the screen it was opened from.
        activity.onBackPressed();
        awaitScreen(activity, WelcomeFragment.class);
    }

    @Test
    public void toolbarShowsTheTitleAndBackOnlyOffTheRootScreens() throws InterruptedException {
        MainActivity activity = start();
        TextView title = activity.findViewById(R.id.titleText);
        View back = activity.findViewById(R.id.backIcon);
        assertEquals(activity.getString(R.string.welcome_title), title.getText().toString());
        // On the root screen the back icon is INVISIBLE, so it keeps its layout space, rather than
        // GONE.
        assertEquals(View.INVISIBLE, back.getVisibility());

        ((Navigator) activity.getApplication()).gotoAccounts();
        AccountsFragment accounts = (AccountsFragment) awaitScreen(activity, AccountsFragment.class);
        // The toolbar title comes from the shown screen's getTitleResId.
        assertEquals(activity.getString(accounts.getTitleResId()), title.getText().toString());
        assertEquals(View.VISIBLE, back.getVisibility());

        back.performClick();
        awaitScreen(activity, WelcomeFragment.class);
        assertEquals(View.INVISIBLE, back.getVisibility());
    }

    @Test
    public void russianRecreatesInRussianAndChineseShowsTheInfoDialog() throws InterruptedException {
        MainActivity activity = start();
        // cardLayout opens the language popup. The item click goes straight to the listener taken
        // from the popup's shadow.
        activity.findViewById(R.id.cardLayout).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.language_item_china));
        ShadowLooper.idleMainLooper();
        // Choosing Chinese changes no language and only shows the InfoDialog, found by its tag.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(InfoDialog.Companion.getTagName()));

        activity.findViewById(R.id.cardLayout).performClick();
        menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.language_item_rus));
        // Choosing Russian recreates the activity, and controller.get() then returns the new
        // instance. That is why settle and the checks use controller.get() instead of the old
        // activity.
        StartApp.settle(controller.get());
        MainActivity recreated = controller.get();
        awaitScreen(recreated, WelcomeFragment.class);
        TextView title = recreated.findViewById(R.id.titleText);
        // The recreated Welcome title must be the Russian text, which shows that the resources
        // were reloaded in the new locale.
        assertEquals("Добро пожаловать", title.getText().toString());
    }

    @Test
    public void connectionLossShowsTheOfflineScreenUntilItComesBack() throws InterruptedException {
        MainActivity activity = start();
        // Moves the main looper's clock forward 300 ms so that work posted with a delay during
        // start has run before the network state changes.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        // The shadow ConnectivityManager now reports a disconnected Wi-Fi network. The
        // CONNECTIVITY_ACTION broadcast then tells the app to look again.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        awaitScreen(activity, InternetErrorFragment.class);
        // The offline screen removes the toolbar entirely (GONE), unlike the back icon's
        // INVISIBLE.
        assertEquals(View.GONE, activity.findViewById(R.id.toolbar).getVisibility());

        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // When the connection returns, the app goes back to Welcome, the screen shown before the
        // loss, and the toolbar reappears.
        awaitScreen(activity, WelcomeFragment.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar).getVisibility());
    }

    @Test
    public void oneBackOnARootScreenShowsTheHintAndASecondOneCloses() throws InterruptedException {
        MainActivity activity = start();
        // The first back press on a root screen does not finish the activity. It puts the
        // one_more_to_finish text somewhere under rootLayout instead.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        assertTrue(shown(activity.findViewById(R.id.rootLayout), activity.getString(R.string.common_ui_one_more_to_finish)));

        // A second press with no looper time in between finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * Depth-first search for a TextView with exactly this text. Unlike StartApp's collectTexts, it
     * does not check visibility.
     */
    private static boolean shown(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shown(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
