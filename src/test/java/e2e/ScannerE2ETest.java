/*
 * Runs the QR scanner end to end on Robolectric's camera shadow. open grants the camera permission
 * before boot and stores or signs up an account. It then reaches the ScannerFragment by a
 * dashboard item or a chooser button and waits for the instruction title. show feeds one preview
 * frame carrying the QR text into the camera inside the scanner. Results are read from the status
 * or form fragment in the scanner's content container and from the repository. The last test skips
 * open, so the permission stays ungranted and its request can be answered with a denial.
 */
package e2e;

import static e2e.RunningApp.await;
import static e2e.RunningApp.click;
import static e2e.RunningApp.text;
import static e2e.RunningApp.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.account.Account;
import app.accountdashboard.ui.AccountSettingsFragment;
import app.dialog.ConfirmDialog;
import app.repository.LocalRepositoryTest;
import core.tech.android.scanner.ui.CodeScannerFragment;
import core.tech.android.scanner.ui.CodeScannerFragmentTest;
import core.tech.android.scanner.ui.ScannerView;
import ecosystem54.platform.clientV3.R;
import scanner.ScannerFragment;
import standin.SignInServer;
import standin.SignInServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The scanner's jobs in the running app, opened from the home dashboard, with Robolectric's camera. */
@RunWith(RobolectricTestRunner.class)
public class ScannerE2ETest {
    @Rule
    public final SignInServerRule signIn = new SignInServerRule();

    private RunningApp app;
    private ScannerFragment scanner;

    /** Boots with the account (or one signed up at the stand-in), opens the scanner by the item or chooser button and waits for its instruction. */
    private Account open(Account account, int item, int instruction) throws Exception {
        // Granted before the activity is built, so the permission is already held when the scanner
        // opens; the refusal test leaves this out.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        app = new RunningApp();
        if (account == null) {
            // Signed up but not signed in, so any service found later was stored by the scan.
            account = app.signUpByQr(signIn.server(), false);
        } else {
            app.add(account);
        }
        View home = app.awaitScreen(AccountSettingsFragment.class).requireView();
        // An id the dashboard view lacks is treated as a chooser button, so one parameter covers
        // both routes.
        if (home.findViewById(item) == null) {
            app.choose(item);
        } else {
            click(home, item);
        }
        scanner = app.awaitScreen(ScannerFragment.class);
        // Waiting for the instruction title confirms the scanner is up before any frame is shown.
        awaitStatus(instruction);
        return account;
    }

    private Fragment content() {
        // Status screens and the sign-up form are both placed in the scanner's content_screen
        // container.
        return scanner.getChildFragmentManager().findFragmentById(R.id.content_screen);
    }

    private void awaitStatus(int title) throws InterruptedException {
        String expected = app.activity.getString(title);
        // Content without a titleView never matches, instead of failing on a null view.
        await(expected + " shown", () -> content() != null && content().getView() != null
                && content().requireView().findViewById(R.id.titleView) != null && expected.equals(text(content().requireView(), R.id.titleView)));
    }

    /** Holds the QR code of the text before the camera. */
    private void show(String text) throws Exception {
        // The camera fragment is tagged with its class name.
        CodeScannerFragment camera = (CodeScannerFragment) scanner.getChildFragmentManager().findFragmentByTag(CodeScannerFragment.class.getName());
        // The ScannerView is the camera fragment's first child view.
        ScannerView view = (ScannerView) ((ViewGroup) camera.requireView()).getChildAt(0);
        // Reports a 640 by 480 surface before any frame is delivered.
        shadowOf(view).getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.OPAQUE, 640, 480);
        // Hands the preview callback one frame built to show the text as a QR code.
        shadowOf(view.getCamera()).invokePreviewCallback(CodeScannerFragmentTest.frame(text));
    }

    @Test
    public void authCodeSignsInAndStoresTheService() throws Exception {
        Account account = open(null, R.id.accountFirstItem, R.string.common_ui_action_auth_instruction_title);
        // The main service's auth payload, with the sign-up flag off.
        show(signIn.server().qrPayload(SignInServer.MAIN, false));
        awaitStatus(R.string.common_ui_action_auth_success_title);
        String depended = signIn.server().domain(SignInServer.DEPENDED);
        // After the sign-in at the main service, the repository holds a service for the depended
        // domain under this account.
        assertEquals(depended, app.repository().getServiceByDomain(account, depended).blockingGet().getDomain());
    }

    @Test
    public void signUpCodeThenTheFormEndsOnTheHomeDashboardOfTheNewAccount() throws Exception {
        // Account "a" is stored so the dashboard has an account; open takes the chooser route if
        // the dashboard has no qrSignUpButton view.
        open(LocalRepositoryTest.account("a"), R.id.qrSignUpButton, R.string.common_ui_action_sign_up_instruction_title);
        show(signIn.server().qrPayload(SignInServer.MAIN, true));
        // Waiting for submitButton tells the form apart from a status screen in the same
        // container.
        await("form shown", () -> content() != null && content().getView() != null
                && content().requireView().findViewById(R.id.submitButton) != null);
        View form = content().requireView();
        type(form, R.id.firstNameInput, "Lee");
        type(form, R.id.lastNameInput, "Chan");
        // The text typed into passwordInput is what the assertion below expects as the stored
        // email.
        type(form, R.id.passwordInput, "lee@example.org");
        click(form, R.id.submitButton);
        // Two accounts: the fixture and the new one.
        app.awaitHomeOfTheDefault(2);
        Account account = app.repository().getDefaultAccount().blockingGet();
        assertEquals("lee@example.org", account.getAuthority().getUserInfo().getEmail());
        // The public key stored locally must equal the one the server holds for that uuid.
        assertEquals(account.getAuthority().getRawPublicKey(), signIn.server().publicKeyOf(account.getAuthority().getUuid()));
    }

    @Test
    public void aCodeThatIsNoJsonShowsTheUnsupportedScreen() throws Exception {
        open(LocalRepositoryTest.account("a"), R.id.accountFirstItem, R.string.common_ui_action_auth_instruction_title);
        // Free text that does not parse as JSON.
        show("not a QR payload");
        awaitStatus(R.string.common_ui_action_unsupported_scan_title);
    }

    @Test
    public void refusedCameraPermissionOpensTheConfirmDialog() throws Exception {
        app = new RunningApp();
        app.add(LocalRepositoryTest.account("a"));
        // Without the grant, the permission request is expected once the scanner opens.
        click(app.awaitScreen(AccountSettingsFragment.class).requireView(), R.id.accountFirstItem);
        app.awaitScreen(ScannerFragment.class);
        await("camera permission asked", () -> shadowOf(app.activity).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(app.activity).getLastRequestedPermission();
        // Answers the recorded request with a denial, as a user refusing would.
        app.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        View dialog = app.awaitDialog(ConfirmDialog.tagName);
        // The dialog's message must be the wrong-permission text.
        assertEquals(app.activity.getString(R.string.common_ui_wrong_permission_message), text(dialog, R.id.dialog_message));
    }
}
