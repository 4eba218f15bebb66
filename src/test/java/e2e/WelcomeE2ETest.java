package e2e;

import static e2e.RunningApp.click;
import static e2e.RunningApp.text;
import static e2e.RunningApp.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import account.transfer.AccountTransferService;
import account.transfer.AccountTransferServiceTest;
import app.accountdashboard.ui.AccountSettingsFragment;
import app.crypto.AesCipher;
import app.dialog.InfoDialog;
import app.factory.AccountTransferServiceFactory;
import app.mapper.AccountToBackupMapper;
import app.mapper.BackupToAccountMapper;
import app.welcome.WelcomeFragment;
import ecosystem54.platform.clientV3.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The Welcome screen's jobs in the running app. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeE2ETest {
    /** Opens the import dialog, picks an exported file through get-content and imports it with the password. */
    private void importFile(RunningApp app, String password) throws Exception {
        AccountTransferService transfer = AccountTransferServiceFactory.newInstance(new AesCipher(), new AccountToBackupMapper(),
                new BackupToAccountMapper());
        File file = new File(app.activity.getFilesDir(), "First_Last");
        Files.write(file.toPath(), transfer.encryptAccount(AccountTransferServiceTest.account(), "secret"));

        click(app.awaitScreen(WelcomeFragment.class).requireView(), R.id.secondaryButton);
        View dialog = app.awaitDialog(RunningApp.IMPORT_DIALOG);
        click(dialog, R.id.selectFileButton);
        ShadowActivity.IntentForResult picker = shadowOf(app.activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(app.activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        type(dialog, R.id.passwordEditText, password);
        click(dialog, R.id.importButton);
    }

    @Test
    public void importingAnExportedFileWithItsPasswordOpensTheHomeDashboardOfThatAccount() throws Exception {
        RunningApp app = new RunningApp();
        importFile(app, "secret");
        View home = app.awaitScreen(AccountSettingsFragment.class).requireView();
        RunningApp.await("account shown", () -> "First".equals(text(home.findViewById(R.id.firstNameLayout), R.id.infoText)));
        assertEquals("a1", app.repository().getDefaultAccount().blockingGet().getAuthority().getUuid());
    }

    @Test
    public void aWrongPasswordShowsTheImportErrorDialog() throws Exception {
        RunningApp app = new RunningApp();
        importFile(app, "wrong");
        View dialog = app.awaitDialog(InfoDialog.tagName);
        assertEquals(app.activity.getString(R.string.common_ui_action_import_account_error_message), text(dialog, R.id.dialog_message));
        assertEquals(0, app.repository().getAccounts().blockingGet().size());
    }

    @Test
    public void helpShowsTheInfoDialog() throws Exception {
        RunningApp app = new RunningApp();
        click(app.awaitScreen(WelcomeFragment.class).requireView(), R.id.tertiaryText);
        View dialog = app.awaitDialog(InfoDialog.tagName);
        assertEquals(app.activity.getString(R.string.common_ui_help_not_supported), text(dialog, R.id.dialog_message));
    }
}
