package accountdashboard.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.ClipboardManager;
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
import app.qr.QrAuthInfo;
import app.qr.QrParser;
import app.repository.LocalRepository;
import app.repository.LocalRepositoryTest;
import app.signup.ServiceAuthorizer;
import com.google.gson.Gson;
import database.LocalDatabaseBuilder;
import di.AuthModule;
import ecosystem54.android.domain.storage_local.database.LocalDatabase;
import ecosystem54.platform.clientV3.R;
import io.reactivex.observers.TestObserver;
import repository.LocalRepositoryBuilder;
import standin.SignInServer;
import standin.SignInServerRule;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The dashboard's jobs, clicked through its layout and ViewTypeResolver, against the real store and the sign-in stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountDashboardViewModelTest {
    @Rule
    public final SignInServerRule signIn = new SignInServerRule();

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> navigation = new ArrayList<>();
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
        Navigator navigator = (Navigator) Proxy.newProxyInstance(Navigator.class.getClassLoader(), new Class<?>[] {Navigator.class},
                (proxy, method, args) -> {
                    navigation.add(method.getName() + (args == null ? "" : " " + ((Account) args[0]).getAuthority().getUuid()));
                    return null;
                });
        viewModel = new AccountDashboardViewModel(new ClipboardCopier(context), navigator, repository,
                new DeleteAccountInteractor(repository, changeDefault), AuthModule.provideSessionInteractor(repository, api));
        states = viewModel.getStateStream().test();
        events = viewModel.getEvents().test();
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
            addAccount.add(LocalRepositoryTest.account(uuid)).blockingAwait();
        }
        viewModel.getActions().accept(new AccountDashboardAction.Initialize.Started(dashboard));
        return states.awaitCount(2).values().get(1).getAccount();
    }

    private void click(int id) throws Exception {
        viewModel.getActions().accept(new ViewTypeResolver(screen).resolveViewType(screen.findViewById(id)));
    }

    private void click(int row, int icon) throws Exception {
        viewModel.getActions().accept(new ViewTypeResolver(screen).resolveViewType(screen.findViewById(row).findViewById(icon)));
    }

    /** The simple names of the events so far, after waiting for the given number. */
    private String events(int count) {
        StringBuilder names = new StringBuilder();
        for (AccountDashboardEvent event : events.awaitCount(count).values()) {
            names.append(event.getClass().getSimpleName()).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void homeShowsTheDefaultAccountAndAPickedOneItself() throws Exception {
        assertEquals("b", show(AccountState.NoAccount.INSTANCE, "a", "b").getAuthority().getUuid());
        viewModel.getActions().accept(new AccountDashboardAction.Initialize.Started(new AccountState.WithSelectedAccount("a")));
        assertEquals("a", states.awaitCount(3).values().get(2).getAccount().getAuthority().getUuid());

        viewModel.getActions().accept(new AccountDashboardAction.Initialize.Started(new AccountState.WithSelectedAccount("gone")));
        assertNull(states.awaitCount(4).values().get(3).getAccount());
        assertEquals("GoBack", events(1));
    }

    @Test
    public void eachLinkGoesThroughTheNavigatorOrOpensItsDialog() throws Exception {
        show(new AccountState.WithSelectedAccount("a"), "a", "b");
        for (int id : new int[] {R.id.headerFirstItem, R.id.headerSecondItem, R.id.headerThirdItem, R.id.accountFirstItem,
                R.id.accountSecondItem, R.id.accountThirdItem, R.id.qrSignUp, R.id.classicSignUp, R.id.classicSignIn}) {
            click(id);
        }
        click(R.id.uuidLayout, R.id.accountInfoSecondaryAction);
        click(R.id.publicKeyLayout, R.id.accountInfoSecondaryAction);
        assertEquals(List.of("gotoAccounts", "gotoScannerWithAuth a", "gotoTorneVan a", "gotoExportAccount a",
                "gotoScannerWithSignUp", "gotoClassicSignUp", "gotoClassicSignIn"), navigation);
        assertEquals("ShowSignUpDialog ShowImportAccount ShowInfoUUID ShowInfoPublicKey", events(4));
    }

    @Test
    public void copyPutsTheUuidAndThePublicKeyOnTheClipboard() throws Exception {
        Account account = show(AccountState.NoAccount.INSTANCE, "a");
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        click(R.id.uuidLayout, R.id.accountInfoPrimaryAction);
        assertEquals("a", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(R.id.publicKeyLayout, R.id.accountInfoPrimaryAction);
        assertEquals(account.getAuthority().getRawPublicKey(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("ShowCopied ShowCopied", events(2));
    }

    @Test
    public void savedCommentIsReadBack() throws Exception {
        Account account = show(AccountState.NoAccount.INSTANCE, "a");
        click(R.id.commentExpandLayout);
        assertEquals(account, ((AccountDashboardEvent.ShowEditComment) events.awaitCount(1).values().get(0)).getAccount());
        viewModel.getActions().accept(new AccountDashboardAction.OnAccountComment.Update(account, "work"));
        assertEquals("ShowEditComment ShowCommentUpdated Refresh", events(3));
        assertEquals("work", repository.getAccount("a").blockingGet().getConfig().getComment());
    }

    @Test
    public void confirmedDeleteRemovesTheAccount() throws Exception {
        show(new AccountState.WithSelectedAccount("a"), "a", "b");
        click(R.id.accountFourthItem);
        viewModel.getActions().accept(AccountDashboardAction.OnAccountDeletionConfirmed.INSTANCE);
        assertEquals("ShowDeleteAccount ShowAccountDeleted Refresh", events(3));
        assertEquals(1, repository.getAccounts().blockingGet().size());
        assertEquals("b", repository.getDefaultAccount().blockingGet().getAuthority().getUuid());
    }

    @Test
    public void failedSaveOrDeleteLeavesTheScreenWorking() throws Exception {
        Account account = show(AccountState.NoAccount.INSTANCE, "a", "b");
        database.getOpenHelper().getWritableDatabase().execSQL("DROP TABLE TABLE_CONFIG");
        viewModel.getActions().accept(new AccountDashboardAction.OnAccountComment.Update(account, "work"));
        viewModel.getActions().accept(AccountDashboardAction.OnAccountDeletionConfirmed.INSTANCE);
        for (int wait = 0; wait < 500 && ShadowLog.getLogsForTag("ECOSYSTEM_54").size() < 2; wait++) {
            Thread.sleep(10);
        }
        assertEquals(2, ShadowLog.getLogsForTag("ECOSYSTEM_54").size());
        click(R.id.uuidLayout, R.id.accountInfoPrimaryAction);
        assertEquals("ShowCopied", events(1));
        states.assertNoErrors();
    }

    @Test
    public void resetTokenStoresTheNewApt54FromTheService() throws Exception {
        AuthModule.provideAccountInteractor(api, addAccount, AuthModule.provideAuthorizeInteractor(repository, api, addAccount,
                new ServiceAuthorizer(api, repository)))
                .signUpQr((QrAuthInfo.SignUp) new QrParser(new Gson()).parse(signIn.server().qrPayload(SignInServer.MAIN, true)).blockingGet(),
                        "Kim", "Park", "kim@example.org").blockingAwait();
        Account account = show(AccountState.NoAccount.INSTANCE);
        click(R.id.accountCard);
        assertEquals("ShowTokenUpdated Refresh", events(2));
        String apt54 = repository.getDefaultAccount().blockingGet().getAuthority().getApt54();
        assertNotNull(apt54);
        assertNotEquals(account.getAuthority().getApt54(), apt54);
    }
}
