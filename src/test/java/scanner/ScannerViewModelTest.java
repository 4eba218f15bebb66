/*
 * Runs ScannerViewModel against the rule's SignInServer with the real interactors and a real
 * database. setUp wires one authorization and one sign-up interactor, used both by the test to
 * prepare accounts and by the view model. scan() feeds a decoded QR text in the form the camera
 * delivers. await() then polls the view model's state until it matches the expected one.
 */
package scanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.interactor.AddAccountInteractor;
import app.interactor.ChangeDefaultAccountInteractor;
import app.network.ApiService;
import app.qr.QrAuthInfo;
import app.qr.QrParser;
import app.repository.LocalRepository;
import app.signup.ClassicAuthorization;
import app.signup.ServiceAuthorizer;
import app.signup.SignUpInteractor;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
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

/** The scanner's jobs against the sign-in stand-in, through the real interactors and store. */
@RunWith(RobolectricTestRunner.class)
public class ScannerViewModelTest {
    @Rule
    public final SignInServerRule signIn = new SignInServerRule();

    private LocalDatabase database;
    private LocalRepository repository;
    private SignUpInteractor signUpInteractor;
    private ScannerViewModel viewModel;

    @Before
    public void setUp() {
        // The database lives on the Robolectric application and is closed in tearDown after every
        // test.
        database = LocalDatabaseBuilder.Companion.create(RuntimeEnvironment.getApplication());
        repository = LocalRepositoryBuilder.Companion.create(database);
        ApiService api = AuthModule.provideRemoteApi();
        AddAccountInteractor addAccount = new AddAccountInteractor(repository, new ChangeDefaultAccountInteractor(repository));
        ClassicAuthorization authorization = AuthModule.provideClassicAuthorization(repository, api, addAccount,
                new ServiceAuthorizer(api, repository));
        signUpInteractor = AuthModule.provideSignUpInteractor(api, addAccount, authorization);
        // The view model shares the authorization and sign-up interactor used by the test, so it
        // sees the accounts the test created.
        viewModel = new ScannerViewModel(authorization, signUpInteractor, new QrParser(new Gson()));
    }

    @After
    public void tearDown() {
        database.close();
    }

    private void scan(String text, ScannerState expected) throws InterruptedException {
        // The zxing Result carries only the text and the QR_CODE format, with no raw bytes or
        // points.
        viewModel.onScanResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
        await(expected);
    }

    private void await(ScannerState expected) throws InterruptedException {
        // Results come on Rx threads and reach the state through the main looper.
        for (int i = 0; i < 500 && viewModel.getState().getValue() != expected; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, viewModel.getState().getValue());
    }

    private String payload(boolean signUp) {
        return signIn.server().qrPayload(SignInServer.MAIN, signUp);
    }

    @Test
    public void authScanRefusesASignUpCode() throws InterruptedException {
        // Signs up by QR first so that a default account exists. Scanning in AUTH mode for that
        // account must then reject a sign-up code as UNSUPPORTED_SCAN.
        QrAuthInfo.SignUp signUp = (QrAuthInfo.SignUp) new QrParser(new Gson()).parse(payload(true)).blockingGet();
        signUpInteractor.signUpQr(signUp, "Kim", "Park", "kim@example.org").blockingAwait();
        viewModel.startScanner(false, ScannerAction.AUTH, repository.getDefaultAccount().blockingGet());
        scan(payload(true), ScannerState.UNSUPPORTED_SCAN);
    }
}
