/*
 * Acts as another app calling ShareActivity for a result. setUp installs the CALLER package with
 * one signature and opens the app's database a second time so the test can write accounts.
 * request() builds the intent with ACTION_TYPE and HAS_DATA extras and sets CALLER as the caller.
 * answer() idles until the activity finishes and returns its result. A caller is approved either
 * beforehand, by approveCaller storing its signature hashes, or through the dialog's buttons.
 */
package ecosystem54.android.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import androidx.appcompat.app.AlertDialog;

import api.SignatureHandler;
import app.account.Service;
import app.interactor.AddAccountInteractor;
import app.interactor.ChangeDefaultAccountInteractor;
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
import repository.LocalRepositoryBuilder;
import standin.SignInServer;
import standin.SignInServerRule;
import storage.PrefsRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Another app's requests to ShareActivity, started through the real App and AppComponent. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    /**
     * Package name of the calling app. It is installed in setUp and set as the calling activity in
     * request.
     */
    private static final String CALLER = "org.example.caller";

    @Rule
    public final SignInServerRule signIn = new SignInServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private LocalDatabase database;
    private LocalRepository repository;
    private ApiService api;
    private AddAccountInteractor addAccount;

    @Before
    public void setUp() {
        PackageInfo caller = new PackageInfo();
        caller.packageName = CALLER;
        caller.signingInfo = new SigningInfo();
        // Gives the package one signing certificate, so hashes can be computed for it.
        shadowOf(caller.signingInfo).setSignatures(new Signature[] {new Signature("c0ffee0123456789")});
        shadowOf(app.getPackageManager()).installPackage(caller);
        // The app's own database file, opened a second time for the test's writes.
        database = LocalDatabaseBuilder.Companion.create(app);
        repository = LocalRepositoryBuilder.Companion.create(database);
        // The same remote API the app builds. The sign-in tests reach the rule's SignInServer
        // through it.
        api = AuthModule.provideRemoteApi();
        addAccount = new AddAccountInteractor(repository, new ChangeDefaultAccountInteractor(repository));
    }

    @After
    public void tearDown() {
        // Closes the test's second handle on the database after each test.
        database.close();
    }

    private void approveCaller() {
        // Computes a hash for each of CALLER's signatures and records it as approved in
        // PrefsRepository, so ShareActivity serves CALLER without asking.
        for (String hash : new SignatureHandler(() -> null, () -> null, () -> null, data -> null).getSignatureHashes(app.getPackageManager(), CALLER)) {
            new PrefsRepository(app).addApprovedSignature(hash);
        }
    }

    /** A request from CALLER, started for a result. */
    private static ShareActivity request(String action, String data) {
        // A null data argument leaves HAS_DATA holding null, which is how the tests send a request
        // with no domain.
        Intent intent = new Intent().putExtra("ACTION_TYPE", action).putExtra("HAS_DATA", data);
        ActivityController<ShareActivity> controller = Robolectric.buildActivity(ShareActivity.class, intent);
        // Makes CALLER the calling component, as startActivityForResult from that app would. Only
        // create() is run on the activity.
        shadowOf(controller.get()).setCallingActivity(new ComponentName(CALLER, CALLER + ".Main"));
        return controller.create().get();
    }

    /** Runs the main looper until the activity has answered; gives its result extras. */
    private static Intent answer(ShareActivity activity, int resultCode) throws InterruptedException {
        // Polls for up to about 5 s until the activity finishes. The result code is asserted even
        // if it never finished.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(resultCode, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void approvedCallerGetsTheDefaultAccountsBiomUuid() throws InterruptedException {
        approveCaller();
        addAccount.add(LocalRepositoryTest.account("a")).blockingAwait();
        Intent result = answer(request("ACTION_GET_BIOM_UUID", null), Activity.RESULT_OK);
        // The assertion shows that LocalRepositoryTest.account("a") carries the biom UUID "biom-a"
        // and that this account becomes the default.
        assertEquals("biom-a", result.getStringExtra("BIOM_UUID"));
    }

    @Test
    public void unknownCallerIsAskedOnceAndServedAfterYes() throws InterruptedException {
        addAccount.add(LocalRepositoryTest.account("a")).blockingAwait();
        ShareActivity first = request("ACTION_GET_BIOM_UUID", null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("biom-a", answer(first, Activity.RESULT_OK).getStringExtra("BIOM_UUID"));

        assertEquals("biom-a", answer(request("ACTION_GET_BIOM_UUID", null), Activity.RESULT_OK).getStringExtra("BIOM_UUID"));
        // The second request is served with no new dialog, since the count of shown dialogs stays
        // at 1. The yes was therefore remembered.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void noRefusesTheRequest() throws InterruptedException {
        addAccount.add(LocalRepositoryTest.account("a")).blockingAwait();
        ShareActivity activity = request("ACTION_GET_BIOM_UUID", null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button ends the request with RESULT_CANCELED.
        answer(activity, Activity.RESULT_CANCELED);
    }

    @Test
    public void signInGivesFreshTokensForAnExpiredServiceThenTheStoredOnes() throws InterruptedException {
        signIn.server().addUser("ann@example.org", "pw", "Ann", "Lee");
        String alpha = signIn.server().domain(SignInServer.MAIN);
        AuthModule.provideClassicAuthorization(repository, api, addAccount, new ServiceAuthorizer(api, repository))
                .authorizeWithoutAccount("ann@example.org", "pw", alpha).blockingAwait();
        Service s = repository.getServiceByDomain(repository.getDefaultAccount().blockingGet(), alpha).blockingGet();
        // Stores the service again with 0L in its sixth field and everything else kept. The test
        // then expects a new token, so this write is what makes the stored token count as expired.
        repository.updateService(new Service(s.getAuthorityUUID(), s.getUuid(), s.getName(), alpha, s.getToken(), 0L,
                s.getAuthUrl(), s.getAboutUrl(), s.getDependsOn())).blockingAwait();
        approveCaller();

        Intent result = answer(request("ACTION_SIGN_IN", alpha), Activity.RESULT_OK);
        String fresh = result.getStringArrayExtra("SESSION_TOKEN")[0];
        assertNotEquals(s.getToken(), fresh);
        assertArrayEquals(new String[] {alpha}, result.getStringArrayExtra("DOMAINS"));
        // A second request returns the same fresh token. The first sign-in therefore stored it,
        // and a valid stored token is reused as it stands.
        assertArrayEquals(new String[] {fresh}, answer(request("ACTION_SIGN_IN", alpha), Activity.RESULT_OK).getStringArrayExtra("SESSION_TOKEN"));
    }

    @Test
    public void updateApt54RefreshesItFromTheServiceAndGetApt54ReturnsIt() throws InterruptedException {
        // The server's sign-up QR payload for MAIN is parsed and cast to SignUp. signUpQr then
        // creates a default account with an apt54 value.
        QrAuthInfo qr = new QrParser(new Gson()).parse(signIn.server().qrPayload(SignInServer.MAIN, true)).blockingGet();
        AuthModule.provideSignUpInteractor(api, addAccount, AuthModule.provideClassicAuthorization(repository, api, addAccount,
                new ServiceAuthorizer(api, repository))).signUpQr((QrAuthInfo.SignUp) qr, "Kim", "Park", "kim@example.org").blockingAwait();
        String before = repository.getDefaultAccount().blockingGet().getAuthority().getApt54();
        approveCaller();

        String updated = answer(request("ACTION_UPDATE_APT54", null), Activity.RESULT_OK).getStringExtra("APT54");
        assertNotNull(updated);
        assertNotEquals(before, updated);
        // GET_APT54 returns exactly the value UPDATE_APT54 produced, which shows the update was
        // stored.
        assertEquals(updated, answer(request("ACTION_GET_APT54", null), Activity.RESULT_OK).getStringExtra("APT54"));
    }

    @Test
    public void withoutAnAccountOrADomainTheRequestFailsWithAMessage() throws InterruptedException {
        approveCaller();
        // With no account stored, the request is cancelled with a FAILED_MESSAGE.
        Intent result = answer(request("ACTION_SIGN_IN", signIn.server().domain(SignInServer.MAIN)), Activity.RESULT_CANCELED);
        assertNotNull(result.getStringExtra("FAILED_MESSAGE"));
        addAccount.add(LocalRepositoryTest.account("a")).blockingAwait();
        // With an account present but no domain in HAS_DATA, the request is also cancelled with a
        // message.
        assertNotNull(answer(request("ACTION_SIGN_IN", null), Activity.RESULT_CANCELED).getStringExtra("FAILED_MESSAGE"));
    }
}
