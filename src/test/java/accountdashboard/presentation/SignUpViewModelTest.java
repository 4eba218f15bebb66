package accountdashboard.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.interactor.AddAccountInteractor;
import app.interactor.ChangeDefaultAccountInteractor;
import app.network.ApiService;
import app.repository.LocalRepository;
import app.signup.ClassicAuthorization;
import app.signup.ServiceAuthorizer;
import database.LocalDatabaseBuilder;
import di.AuthModule;
import ecosystem54.android.domain.storage_local.database.LocalDatabase;
import repository.LocalRepositoryBuilder;
import standin.SignInServer;
import standin.SignInServerRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The registration screen's classic sign-up and sign-in against the sign-in stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignUpViewModelTest {
    @Rule
    public final SignInServerRule signIn = new SignInServerRule();

    private LocalDatabase database;
    private LocalRepository repository;
    private SignUpViewModel viewModel;
    private String domain;

    @Before
    public void setUp() {
        database = LocalDatabaseBuilder.Companion.create(RuntimeEnvironment.getApplication());
        repository = LocalRepositoryBuilder.Companion.create(database);
        ApiService api = AuthModule.provideRemoteApi();
        AddAccountInteractor addAccount = new AddAccountInteractor(repository, new ChangeDefaultAccountInteractor(repository));
        ClassicAuthorization authorization = AuthModule.provideAuthorizeInteractor(repository, api, addAccount,
                new ServiceAuthorizer(api, repository));
        viewModel = SignUpViewModelProvider.create(() -> authorization,
                () -> AuthModule.provideAccountInteractor(api, addAccount, authorization)).get();
        domain = signIn.server().domain(SignInServer.MAIN);
    }

    @After
    public void tearDown() {
        database.close();
    }

    private void await(SignUpScreen expected) throws InterruptedException {
        // Results come on Rx threads and reach the screen state through the main looper.
        for (int i = 0; i < 500 && viewModel.getScreenState().getValue() != expected; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, viewModel.getScreenState().getValue());
    }

    @Test
    public void signUpWithNewDetailsStoresTheAccount() throws InterruptedException {
        viewModel.signUp(new SignUpInfoModel(domain, "dan@example.org", "pw", "pw", "Dan", "Fox"));
        await(SignUpScreen.SIGN_UP_SUCCESS);
        assertEquals("Dan", repository.getDefaultAccount().blockingGet().getUserInfo().getFirstName());
    }

    @Test
    public void signInWithAWrongPasswordShowsTheErrorScreen() throws InterruptedException {
        signIn.server().addUser("eve@example.org", "secret", "Eve", "Moss");
        viewModel.authorizeWithoutAccount(new AuthInfoModel(domain, "eve@example.org", "wrong"));
        await(SignUpScreen.SIGN_UP_ERROR);
        assertTrue(repository.getAccounts().blockingGet().isEmpty());
    }
}
