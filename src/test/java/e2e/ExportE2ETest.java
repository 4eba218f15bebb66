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

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** The export screen's jobs in the running app, opened from the home dashboard. */
@RunWith(RobolectricTestRunner.class)
public class ExportE2ETest {
    private final Account account = AccountTransferServiceTest.account();
    private RunningApp app;
    private View form;

    @Before
    public void openTheExport() throws InterruptedException {
        app = new RunningApp();
        app.add(account);
        click(app.awaitScreen(AccountSettingsFragment.class).requireView(), R.id.accountThirdItem);
        form = app.awaitScreen(ViewModelFragment.class).requireView();
        await("file name offered", () -> "First_Last".equals(text(form, R.id.fileNameInput)));
    }

    @Test
    public void theCreatedFileDecryptsWithThePasswordToTheSameAccount() throws Exception {
        type(form, R.id.passwordInput, "secret");
        type(form, R.id.repeatedPasswordInput, "secret");
        click(form, R.id.exportButton);
        await("file asked for", () -> shadowOf(app.activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult picker = shadowOf(app.activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.intent.getAction());
        assertEquals("First_Last", picker.intent.getStringExtra(Intent.EXTRA_TITLE));

        File file = new File(app.activity.getFilesDir(), "First_Last");
        shadowOf(app.activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        await("file written", () -> file.length() > 0);
        Account exported = AccountTransferServiceFactory.newInstance(new AesCipher(), new AccountToBackupMapper(), new BackupToAccountMapper())
                .decryptAccount(Files.readAllBytes(file.toPath()), "secret");
        assertEquals(app.repository().getAccount("a1").blockingGet(), exported);
    }

    @Test
    public void differentPasswordsExportNothing() throws InterruptedException {
        type(form, R.id.passwordInput, "secret");
        type(form, R.id.repeatedPasswordInput, "other");
        click(form, R.id.exportButton);
        ShadowLooper.idleMainLooper();
        assertEquals(app.activity.getString(R.string.error_passwords_different),
                String.valueOf(((TextInputLayout) form.findViewById(R.id.repeatedPasswordLayout)).getError()));
        assertNull(shadowOf(app.activity).getNextStartedActivityForResult());
    }
}
