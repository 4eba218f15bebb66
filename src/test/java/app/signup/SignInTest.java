/*
 * Wires the app's sign-in classes, built through AuthModule, to a fresh database and the server
 * held by SignInServerRule. Each flow is judged by what ends up stored: password sign-in and
 * sign-up, QR sign-up and sign-in, APT54 refresh, and per-service re-authorization. The
 * interactors return Completables or Singles that the tests block on, and the repository is read
 * afterwards.
 */
package app.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.account.Account;
import app.account.Service;
import app.interactor.AddAccountInteractor;
import app.interactor.ChangeDefaultAccountInteractor;
import app.network.ApiService;
import app.qr.QrAuthInfo;
import app.qr.QrParser;
import app.repository.LocalRepository;
import com.google.gson.Gson;
import database.LocalDatabaseBuilder;
import di.AuthModule;
import ecosystem54.android.domain.storage_local.database.LocalDatabase;
import repository.LocalRepositoryBuilder;
import standin.SignInServer;
import standin.SignInServerRule;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each job of the sign-in layer against the running stand-in, through the app's own client and store. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Rule
    public final SignInServerRule signIn = new SignInServerRule();

    private LocalDatabase database;
    private LocalRepository repository;
    private ServiceAuthorizer serviceAuthorizer;
    private ClassicAuthorization classicAuthorization;
    private SignUpInteractor signUpInteractor;
    private AccountSyncer accountSyncer;
    private String alpha;

    @Before
    public void setUp() {
        database = LocalDatabaseBuilder.Companion.create(RuntimeEnvironment.getApplication());
        repository = LocalRepositoryBuilder.Companion.create(database);
        ApiService api = AuthModule.provideRemoteApi();
        // One AddAccountInteractor is shared by sign-in and sign-up, so both store accounts and
        // set the default in the same way.
        AddAccountInteractor addAccount = new AddAccountInteractor(repository, new ChangeDefaultAccountInteractor(repository));
        serviceAuthorizer = new ServiceAuthorizer(api, repository);
        // ServiceAuthorizer is built first because ClassicAuthorization takes it, and both write
        // to the repository that the tests read.
        classicAuthorization = AuthModule.provideClassicAuthorization(repository, api, addAccount, serviceAuthorizer);
        signUpInteractor = AuthModule.provideSignUpInteractor(api, addAccount, classicAuthorization);
        accountSyncer = AuthModule.provideAccountSyncer(repository, api);
        alpha = signIn.server().domain(SignInServer.MAIN);
    }

    @After
    public void tearDown() {
        database.close();
    }

    /**
     * Takes the server's QR payload for MAIN, in its sign-up or sign-in form, and parses it with
     * the app's QrParser, so QR tests go through the same JSON path as a scan.
     */
    private QrAuthInfo qr(boolean signUp) {
        return new QrParser(new Gson()).parse(signIn.server().qrPayload(SignInServer.MAIN, signUp)).blockingGet();
    }

    private Account defaultAccount() {
        return repository.getDefaultAccount().blockingGet();
    }

    /**
     * Every QR flow starts from an account made by QR sign-up and read back as the default.
     */
    private Account signUpWithQr() {
        signUpInteractor.signUpQr((QrAuthInfo.SignUp) qr(true), "Kim", "Park", "kim@example.org").blockingAwait();
        return defaultAccount();
    }

    @Test
    public void classicSignInStoresTheAccountAndRefusesAWrongPassword() {
        signIn.server().addUser("ann@example.org", "secret", "Ann", "Lee");
        // A wrong password must fail the Completable, which blockingAwait rethrows, and must leave
        // nothing stored.
        assertThrows(RuntimeException.class,
                () -> classicAuthorization.authorizeWithoutAccount("ann@example.org", "wrong", alpha).blockingAwait());
        assertTrue(repository.getAccounts().blockingGet().isEmpty());

        classicAuthorization.authorizeWithoutAccount("ann@example.org", "secret", alpha).blockingAwait();
        Account account = defaultAccount();
        // Password sign-in stores a classic account with the user's names, the server's BIOM name,
        // and one service on the MAIN domain that holds a token.
        assertTrue(account.getConfig().isClassic());
        assertEquals("Ann", account.getUserInfo().getFirstName());
        assertEquals("Lee", account.getUserInfo().getLastName());
        assertEquals(SignInServer.BIOM, account.getBiom().getName());
        Service service = account.getServices().get(0);
        assertEquals(alpha, service.getDomain());
        assertFalse(service.getToken().isEmpty());
    }

    @Test
    public void classicSignUpStoresTheAccountAndRefusesATakenEmail() {
        signUpInteractor.signUpClassic("bob@example.org", "pw1", "pw1", "Bob", "Stone", alpha).blockingAwait();
        assertEquals("Bob", defaultAccount().getUserInfo().getFirstName());
        assertEquals("bob@example.org", defaultAccount().getAuthority().getLogin());

        // Signing up again with a login already taken must fail and keep the single stored
        // account.
        assertThrows(RuntimeException.class,
                () -> signUpInteractor.signUpClassic("bob@example.org", "pw2", "pw2", "Rob", "Hill", alpha).blockingAwait());
        assertEquals(1, repository.getAccounts().blockingGet().size());
    }

    @Test
    public void qrSignUpStoresAKeyAccountThatTheServiceKnows() {
        Account account = signUpWithQr();
        assertFalse(account.getConfig().isClassic());
        // A QR account is not classic, and the server must hold the same public key for its uuid
        // that the account stores.
        assertEquals(account.getAuthority().getRawPublicKey(), signIn.server().publicKeyOf(account.getAuthority().getUuid()));
        assertEquals(alpha, account.getServices().get(0).getDomain());
    }

    @Test
    public void qrSignInStoresBothServicesWithTokensAndTheApt54() {
        Account account = signUpWithQr();
        repository.updateAccountWithApt54(account, "").blockingAwait();
        classicAuthorization.authorizeQr(account, (QrAuthInfo.Auth) qr(false)).blockingAwait();

        Account signedIn = defaultAccount();
        assertNotNull(signedIn.getAuthority().getApt54());
        assertEquals("Kim", signedIn.getUserInfo().getFirstName());
        List<Service> services = signedIn.getServices();
        // QR sign-in stores the MAIN service and the depended service named in the code, each with
        // a token.
        assertEquals(2, services.size());
        for (Service service : services) {
            assertFalse(service.getToken().isEmpty());
        }
        Service main = repository.getServiceByDomain(signedIn, alpha).blockingGet();
        Service depended = repository.getServiceByDomain(signedIn, signIn.server().domain(SignInServer.DEPENDED)).blockingGet();
        // The depended service points at the main service through dependsOn, which holds the main
        // service's uuid.
        assertEquals(main.getUuid(), depended.getDependsOn());
    }

    @Test
    public void tokenRefreshStoresANewApt54() {
        Account account = signUpWithQr();
        // Two refreshes in a row must yield different APT54 values, and the repository keeps the
        // later one.
        String first = accountSyncer.update(account).blockingGet().getAuthority().getApt54();
        String second = accountSyncer.update(account).blockingGet().getAuthority().getApt54();
        assertNotNull(first);
        assertNotEquals(first, second);
        assertEquals(second, defaultAccount().getAuthority().getApt54());
    }

    @Test
    public void serviceAuthorizerGivesFreshTokensForAStoredService() {
        signIn.server().addUser("cy@example.org", "pw", "Cy", "Ray");
        classicAuthorization.authorizeWithoutAccount("cy@example.org", "pw", alpha).blockingAwait();
        Account classic = defaultAccount();
        String oldToken = classic.getServices().get(0).getToken();
        // For a classic account the authorizer fetches a new token for the domain and writes it
        // back, so the stored token matches the returned one.
        List<Service> classicServices = serviceAuthorizer.authorizeClassic(classic, alpha).blockingGet();
        assertNotEquals(oldToken, classicServices.get(0).getToken());
        assertEquals(classicServices.get(0).getToken(), repository.getServiceByDomain(classic, alpha).blockingGet().getToken());

        // The account is refreshed through AccountSyncer first, so authorizeApt is called with an
        // account whose APT54 has just been fetched.
        Account keyAccount = accountSyncer.update(signUpWithQr()).blockingGet();
        List<Service> aptServices = serviceAuthorizer.authorizeApt(keyAccount, alpha).blockingGet();
        assertFalse(aptServices.get(0).getToken().isEmpty());
        assertEquals(aptServices.get(0).getToken(), repository.getServiceByDomain(keyAccount, alpha).blockingGet().getToken());
    }
}
