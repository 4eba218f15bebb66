/*
 * Each test opens a fresh database and repository, a Navigator proxy that ignores every call, and
 * a view model whose state and event streams TestObservers capture from the start. Actions go in
 * through getActions(); outcomes are read by waiting on those observers, or on ECOSYSTEM_54 log
 * entries when a failure surfaces only as a log line.
 */
package accountdashboard.presentation;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;

import account.AccountState;
import app.account.Account;
import app.accountdashboard.ui.ViewTypeResolver;
import app.clipboard.ClipboardCopier;
import app.deleteaccount.DeleteAccountInteractor;
import app.interactor.AddAccountInteractor;
import app.interactor.ChangeDefaultAccountInteractor;
import app.navigation.Navigator;
import app.network.ApiService;
import app.repository.LocalRepository;
import app.repository.LocalRepositoryTest;
import database.LocalDatabaseBuilder;
import di.AuthModule;
import ecosystem54.android.domain.storage_local.database.LocalDatabase;
import ecosystem54.platform.clientV3.R;
import io.reactivex.observers.TestObserver;
import repository.LocalRepositoryBuilder;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The dashboard view model's error paths, clicked through its layout and ViewTypeResolver, against the real store. */
@RunWith(RobolectricTestRunner.class)
public class AccountDashboardViewModelTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private LocalDatabase database;
    private LocalRepository repository;
    private AddAccountInteractor addAccount;
    private ApiService api;
    private AccountDashboardViewModel viewModel;
    private TestObserver<AccountDashboardState> states;
    private TestObserver<AccountDashboardEvent> events;
    private View screen;

    @Before
    public void open() {
        database = LocalDatabaseBuilder.Companion.create(context);
        repository = LocalRepositoryBuilder.Companion.create(database);
        ChangeDefaultAccountInteractor changeDefault = new ChangeDefaultAccountInteractor(repository);
        addAccount = new AddAccountInteractor(repository, changeDefault);
        api = AuthModule.provideRemoteApi();
        // Every Navigator call returns null, so navigation from the view model does nothing; this
        // holds only for methods returning void or an object, since null for a primitive return
        // type throws NullPointerException.
        Navigator navigator = (Navigator) Proxy.newProxyInstance(Navigator.class.getClassLoader(), new Class<?>[] {Navigator.class},
                (proxy, method, args) -> null);
        viewModel = new AccountDashboardViewModel(new ClipboardCopier(context), navigator, repository,
                new DeleteAccountInteractor(repository, changeDefault), AuthModule.provideAccountSyncer(repository, api));
        states = viewModel.getStateStream().test();
        events = viewModel.getEvents().test();
        // Inflated under a Material Components theme with no parent; the tree is never shown and
        // only serves to find views and resolve clicks.
        screen = LayoutInflater.from(new ContextThemeWrapper(context, com.google.android.material.R.style.Theme_MaterialComponents_Light))
                .inflate(R.layout.fragment_account_dashboard, null);
    }

    @After
    public void close() {
        database.close();
    }

    /** Adds the accounts (the last one becomes the default) and shows the given dashboard; returns the shown account. */
    private Account show(AccountState dashboard, String... uuids) throws Exception {
        for (String uuid : uuids) {
            // blockingAwait waits for each insert, so every account is stored before Initialize is
            // sent.
            addAccount.add(LocalRepositoryTest.account(uuid)).blockingAwait();
        }
        viewModel.getActions().accept(new AccountDashboardAction.Initialize.Started(dashboard));
        // awaitCount(2) waits for the initial state and the one Initialize produces; index 1 is
        // the latter.
        return states.awaitCount(2).values().get(1).getAccount();
    }

    private void click(int row, int icon) throws Exception {
        // Finds the icon inside the row view, lets ViewTypeResolver turn it into an action and
        // feeds that in; both ids must exist in fragment_account_dashboard.
        viewModel.getActions().accept(new ViewTypeResolver(screen).resolveViewType(screen.findViewById(row).findViewById(icon)));
    }

    /** The simple names of the events so far, after waiting for the given number. */
    private String events(int count) {
        // awaitCount waits for at least count events, but the names cover every event so far:
        // GoBack, then ShowCopied, gives "GoBack ShowCopied".
        StringBuilder names = new StringBuilder();
        for (AccountDashboardEvent event : events.awaitCount(count).values()) {
            names.append(event.getClass().getSimpleName()).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void aPickedAccountThatIsGoneGoesBack() throws Exception {
        addAccount.add(LocalRepositoryTest.account("a")).blockingAwait();
        // Only account a exists, so the selected uuid gone cannot be found, and the view model has
        // to answer with a single GoBack event.
        viewModel.getActions().accept(new AccountDashboardAction.Initialize.Started(new AccountState.WithSelectedAccount("gone")));
        assertEquals("GoBack", events(1));
    }

    @Test
    public void failedSaveOrDeleteLeavesTheScreenWorking() throws Exception {
        Account account = show(AccountState.NoAccount.INSTANCE, "a", "b");
        // The table vanishes under the view model; the test expects the comment update and the
        // deletion below to fail, each leaving one ECOSYSTEM_54 log entry.
        database.getOpenHelper().getWritableDatabase().execSQL("DROP TABLE TABLE_CONFIG");
        viewModel.getActions().accept(new AccountDashboardAction.OnAccountComment.Update(account, "work"));
        viewModel.getActions().accept(AccountDashboardAction.OnAccountDeletionConfirmed.INSTANCE);
        // Polls every 10 ms, at most 500 times (about 5 s), until two entries are logged; the
        // assertion then demands exactly two.
        for (int wait = 0; wait < 500 && ShadowLog.getLogsForTag("ECOSYSTEM_54").size() < 2; wait++) {
            Thread.sleep(10);
        }
        assertEquals(2, ShadowLog.getLogsForTag("ECOSYSTEM_54").size());
        click(R.id.uuidLayout, R.id.accountInfoPrimaryAction);
        // events(1) names every event so far, so this also proves that the click still works and
        // that the two failures emitted no event.
        assertEquals("ShowCopied", events(1));
        // The failures did not end the state stream with an error, which is what keeps the screen
        // usable.
        states.assertNoErrors();
    }
}
