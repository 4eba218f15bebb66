/*
 * Drives the account export end to end in a Robolectric-run MainActivity. Each test boots the app
 * through RunningApp, stores or signs up an account, and opens its export form from the home
 * dashboard. open must run first, because it sets the app and form fields that export and the
 * assertions read. export acts as the system document picker: it answers the create-document
 * request with a file in the app's files directory, then decrypts what the app wrote there using a
 * separately built transfer service. When the two password fields differ, the flow must stop
 * before any picker is asked for.
 */
package e2e;

import static e2e.RunningApp.await;
import static e2e.RunningApp.click;
import static e2e.RunningApp.text;
import static e2e.RunningApp.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import account.transfer.AccountTransferServiceTest;
import app.account.Account;
import app.accountdashboard.ui.AccountSettingsFragment;
import app.crypto.AesCipher;
import app.factory.AccountTransferServiceFactory;
import app.fragments.ViewModelFragment;
import app.mapper.AccountToBackupMapper;
import app.mapper.BackupToAccountMapper;
import com.google.android.material.textfield.TextInputLayout;
import ecosystem54.platform.clientV3.R;
import standin.SignInServerRule;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The export screen's jobs in the running app, opened from the home dashboard. */
@RunWith(RobolectricTestRunner.class)
public class ExportE2ETest {
    /**
     * A fresh SignInServer is provided for each test; open uses it only when it has to sign a key
     * account up.
     */
    @Rule
    public final SignInServerRule signIn = new SignInServerRule();

    /**
     * Rebuilt by every call to open, so no app state carries over between tests.
     */
    private RunningApp app;
    private View form;

    /** Boots with the account (with null, a key account signed up at the stand-in) and opens its export, offering the file name. */
    private Account open(Account account, String fileName) throws InterruptedException {
        app = new RunningApp();
        if (account == null) {
            // Signs up by QR without signing in, so the account has an authority uuid but nothing
            // authorized yet.
            account = app.signUpByQr(signIn.server(), false);
        } else {
            app.add(account);
        }
        // The third item of the home dashboard leads to the export form, which is awaited as a
        // ViewModelFragment.
        click(app.awaitScreen(AccountSettingsFragment.class).requireView(), R.id.accountThirdItem);
        form = app.awaitScreen(ViewModelFragment.class).requireView();
        // The form prefills the file name: the expected value is the one given, or the account's
        // uuid when none is given.
        String offered = fileName == null ? account.getAuthority().getUuid() : fileName;
        await("file name offered", () -> offered.equals(text(form, R.id.fileNameInput)));
        return account;
    }

    /** Exports with the password into the file picked in the create-document picker, and returns the account read back from it. */
    private Account export(String fileName) throws Exception {
        // Both fields get the same password so the form accepts it; "secret" must match the
        // password used to decrypt at the end.
        type(form, R.id.passwordInput, "secret");
        type(form, R.id.repeatedPasswordInput, "secret");
        click(form, R.id.exportButton);
        // peek leaves the request queued, so the next line can still take it; the wait covers a
        // request that arrives only after background work.
        await("file asked for", () -> shadowOf(app.activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult picker = shadowOf(app.activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.intent.getAction());
        assertEquals(fileName, picker.intent.getStringExtra(Intent.EXTRA_TITLE));

        // A path under the app's files directory, so the test can read back what the app writes
        // through the returned Uri.
        File file = new File(app.activity.getFilesDir(), fileName);
        shadowOf(app.activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Any toast ends the wait; the next line checks that it is the success text, so a failure
        // toast fails here instead of timing out.
        await("export reported", () -> ShadowToast.getLatestToast() != null);
        assertEquals(app.activity.getString(R.string.export_account_success), ShadowToast.getTextOfLatestToast());
        // Built from scratch, so the file is checked against the encryption format itself rather
        // than against state held by the app.
        return AccountTransferServiceFactory.newInstance(new AesCipher(), new AccountToBackupMapper(), new BackupToAccountMapper())
                .decryptAccount(Files.readAllBytes(file.toPath()), "secret");
    }

    @Test
    public void theCreatedFileDecryptsWithThePasswordToTheSameAccount() throws Exception {
        open(AccountTransferServiceTest.account(), "First_Last");
        // The account stored under "a1" must equal the decrypted one by equals, so every field
        // survives the round trip.
        assertEquals(app.repository().getAccount("a1").blockingGet(), export("First_Last"));
    }

    @Test
    public void aKeyAccountIsOfferedUnderItsUuidAndExported() throws Exception {
        // With null arguments, open signs a key account up and expects its uuid as the offered
        // name, which export then asserts as the picker's title.
        String uuid = open(null, null).getAuthority().getUuid();
        assertEquals(app.repository().getAccount(uuid).blockingGet(), export(uuid));
    }

    @Test
    public void differentPasswordsExportNothing() throws InterruptedException {
        open(AccountTransferServiceTest.account(), "First_Last");
        type(form, R.id.passwordInput, "secret");
        type(form, R.id.repeatedPasswordInput, "other");
        click(form, R.id.exportButton);
        // Runs pending main-thread work once, so any reaction to the click has happened before the
        // checks.
        ShadowLooper.idleMainLooper();
        assertEquals(app.activity.getString(R.string.error_passwords_different),
                String.valueOf(((TextInputLayout) form.findViewById(R.id.repeatedPasswordLayout)).getError()));
        // Null means no activity was started for a result, so no file was asked for.
        assertNull(shadowOf(app.activity).getNextStartedActivityForResult());
    }
}
