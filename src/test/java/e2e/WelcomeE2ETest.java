/*
 * Drives the Welcome screen of a freshly started app. Importing an exported file through the
 * secondary button with the right password ends on that account's home dashboard. A wrong password
 * shows the import error dialog and stores nothing. The tertiary text opens the help info dialog.
 */
package e2e;

import static e2e.RunningApp.click;
import static e2e.RunningApp.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import app.dialog.InfoDialog;
import app.welcome.WelcomeFragment;
import ecosystem54.platform.clientV3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Welcome screen's jobs in the running app. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeE2ETest {
    @Test
    public void importingAnExportedFileWithItsPasswordOpensTheHomeDashboardOfThatAccount() throws Exception {
        RunningApp app = new RunningApp();
        app.importFile(app.awaitScreen(WelcomeFragment.class).requireView(), R.id.secondaryButton, "secret");
        View home = app.awaitHome("a1");
        // The home dashboard shows the imported account's first name in the infoText inside
        // firstNameLayout.
        assertEquals("First", text(home.findViewById(R.id.firstNameLayout), R.id.infoText));
    }

    @Test
    public void aWrongPasswordShowsTheImportErrorDialog() throws Exception {
        RunningApp app = new RunningApp();
        app.importFile(app.awaitScreen(WelcomeFragment.class).requireView(), R.id.secondaryButton, "wrong");
        View dialog = app.awaitDialog(InfoDialog.tagName);
        assertEquals(app.activity.getString(R.string.common_ui_action_import_account_error_message), text(dialog, R.id.dialog_message));
        // Zero stored accounts proves the failed import wrote nothing, beyond showing a dialog.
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
