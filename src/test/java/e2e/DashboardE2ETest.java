/*
 * Tests the home dashboard of the running app. Each test boots a RunningApp through home, either
 * with an account built in memory or with one signed up by QR against the rule's server, and waits
 * until the dashboard shows that account's uuid. The tests then tap rows, dialogs and items and
 * check the views, clipboard, stored account or next screen. open returns to the dashboard after
 * each screen, so one test can visit several.
 */
package e2e;

import static e2e.RunningApp.await;
import static e2e.RunningApp.click;
import static e2e.RunningApp.text;
import static e2e.RunningApp.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import accounts2.AccountsFragment;
import app.account.Account;
import app.accountdashboard.ui.AccountSettingsFragment;
import app.accountdashboard.ui.RegistrationFragment;
import app.dialog.ConfirmDialog;
import app.dialog.EditDialog;
import app.dialog.InfoDialog;
import app.fragments.ViewModelFragment;
import app.repository.LocalRepositoryTest;
import app.tornevan.TorneVanFragment;
import app.welcome.WelcomeFragment;
import ecosystem54.platform.clientV3.R;
import scanner.ScannerAction;
import scanner.ScannerFragment;
import standin.SignInServerRule;

import androidx.fragment.app.Fragment;

import java.util.Objects;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home dashboard's jobs in the running app. */
@RunWith(RobolectricTestRunner.class)
public class DashboardE2ETest {
    /**
     * The server is needed by the tests that pass null to home, which then sign up by QR against
     * it.
     */
    @Rule
    public final SignInServerRule signIn = new SignInServerRule();

    private RunningApp app;

    /** Boots the app, stores the account (with null, one signed up at the stand-in) and returns the home dashboard showing it. */
    private View home(Account account) throws InterruptedException {
        app = new RunningApp();
        if (account != null) {
            app.add(account);
        } else {
            // With no account given, the signed-up account is used so that its uuid can be awaited
            // below.
            account = app.signUpByQr(signIn.server(), false);
        }
        View home = app.awaitScreen(AccountSettingsFragment.class).requireView();
        String uuid = account.getAuthority().getUuid();
        // The dashboard fills asynchronously, so the test waits for the uuid text instead of
        // asserting at once; the uuid row itself is still hidden at this point.
        await("account shown", () -> uuid.equals(text(home.findViewById(R.id.uuidLayout), R.id.accountInfoText)));
        return home;
    }

    private static String info(View home, int row) {
        return text(home.findViewById(row), R.id.infoText);
    }

    @Test
    public void showMoreRevealsTheRestOfTheAccount() throws InterruptedException {
        View home = home(LocalRepositoryTest.account("a"));
        // Extra rows start hidden; show more reveals them and then hides itself.
        assertEquals(View.GONE, home.findViewById(R.id.uuidLayout).getVisibility());
        click(home, R.id.showMoreLayout);
        for (int row : new int[] {R.id.lastNameLayout, R.id.emailLayout, R.id.uuidLayout, R.id.publicKeyLayout}) {
            // isShown also requires every parent to be visible, so this checks that the rows are
            // really on screen.
            assertTrue(home.findViewById(row).isShown());
        }
        assertEquals("a@mail", info(home, R.id.emailLayout));
        assertEquals(View.GONE, home.findViewById(R.id.showMoreLayout).getVisibility());
    }

    @Test
    public void copyPutsTheUuidOnTheClipboard() throws InterruptedException {
        View home = home(LocalRepositoryTest.account("a"));
        click(home, R.id.showMoreLayout);
        click(home.findViewById(R.id.uuidLayout), R.id.accountInfoPrimaryAction);
        ClipboardManager clipboard = (ClipboardManager) app.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard is polled rather than checked once, because the copy is only awaited, not
        // assumed done when the click returns.
        await("uuid copied", () -> clipboard.hasPrimaryClip() && "a".contentEquals(clipboard.getPrimaryClip().getItemAt(0).getText()));
    }

    @Test
    public void publicKeyInfoOpensTheInfoDialog() throws InterruptedException {
        View home = home(LocalRepositoryTest.account("a"));
        click(home, R.id.showMoreLayout);
        click(home.findViewById(R.id.publicKeyLayout), R.id.accountInfoSecondaryAction);
        View dialog = app.awaitDialog(InfoDialog.tagName);
        assertEquals(app.activity.getString(R.string.account_dashboard_deleted_message), text(dialog, R.id.dialog_message));
    }

    @Test
    public void editedCommentIsSavedAndShown() throws InterruptedException {
        View home = home(LocalRepositoryTest.account("a"));
        click(home, R.id.commentExpandLayout);
        View dialog = app.awaitDialog(EditDialog.tagName);
        // The edit dialog starts with the stored comment. After saving, both the dashboard row and
        // the stored config show the new text.
        assertEquals("note", text(dialog, R.id.dialog_input));
        type(dialog, R.id.dialog_input, "work");
        click(dialog, R.id.dialog_button);
        await("comment shown", () -> "work".equals(info(home, R.id.commentExpandLayout)));
        assertEquals("work", app.repository().getAccount("a").blockingGet().getConfig().getComment());
    }

    @Test
    public void resetTokenStoresANewApt54FromTheService() throws InterruptedException {
        // This test needs an account the server knows, so it signs up by QR instead of using a
        // built account.
        View home = home(null);
        String apt54 = app.repository().getDefaultAccount().blockingGet().getAuthority().getApt54();
        click(home, R.id.accountCard);
        // Tapping the account card must replace the stored APT54 with a different value;
        // Objects.equals allows the first value to be null.
        await("new APT54 stored", () -> !Objects.equals(apt54, app.repository().getDefaultAccount().blockingGet().getAuthority().getApt54()));
    }

    @Test
    public void confirmedDeleteRemovesTheAccountAndWithNoneLeftShowsWelcome() throws InterruptedException {
        View home = home(LocalRepositoryTest.account("a"));
        click(home, R.id.accountFourthItem);
        // Confirming the delete of the only account leaves none, so the app shows the welcome
        // screen.
        click(app.awaitDialog(ConfirmDialog.tagName), R.id.dialog_confirm_button);
        app.awaitScreen(WelcomeFragment.class);
        assertEquals(0, app.repository().getAccounts().blockingGet().size());
    }

    /** Clicks the item of the home dashboard shown, or of its add-account chooser, and waits for the screen; back then leads home. */
    private <T extends Fragment> T open(int item, Class<T> screen) throws InterruptedException {
        // A null lookup is how an item of the chooser is told apart from an item on the dashboard
        // itself.
        if (app.screen().requireView().findViewById(item) == null) {
            app.choose(item);
        } else {
            click(app.screen().requireView(), item);
        }
        T shown = app.awaitScreen(screen);
        // Returning home before the next call matters, because open looks for items in the current
        // screen's view.
        app.activity.onBackPressed();
        app.awaitScreen(AccountSettingsFragment.class);
        return shown;
    }

    @Test
    public void headerAndAccountItemsOpenTheirScreens() throws InterruptedException {
        home(LocalRepositoryTest.account("a"));
        open(R.id.headerFirstItem, AccountsFragment.class);
        open(R.id.accountSecondItem, TorneVanFragment.class);
        open(R.id.accountThirdItem, ViewModelFragment.class);
        ScannerFragment scanner = open(R.id.accountFirstItem, ScannerFragment.class);
        // The scanner opened from the account item is started in AUTH mode, as read from its
        // arguments.
        assertEquals(ScannerAction.AUTH, scanner.requireArguments().getParcelable("KEY_SCANNER_ACTION"));
    }

    @Test
    public void importedAccountIsShownOnTheHomeDashboardAndListedAsTheDefault() throws Exception {
        View home = home(null);
        String first = app.repository().getDefaultAccount().blockingGet().getAuthority().getUuid();
        // importFile imports an account file through the third header item; a1 is the uuid of the
        // imported account, which the dashboard then shows.
        app.importFile(home, R.id.headerThirdItem, "secret");
        home = app.awaitHome("a1");
        assertEquals("First", info(home, R.id.firstNameLayout));
        click(home, R.id.headerFirstItem);
        app.awaitScreen(AccountsFragment.class);
        // The earlier QR account stays listed, and the imported one takes the default mark.
        await("imported account marked default", () -> app.accountRows().equals(first + " a1*"));
    }

    @Test
    public void addAccountChooserOpensQrSignUpClassicSignUpAndClassicSignIn() throws InterruptedException {
        home(LocalRepositoryTest.account("a"));
        // Each chooser button opens its screen with an action argument: the scanner in SIGN_UP
        // mode, and the registration screen in SIGN_UP or AUTH mode.
        ScannerFragment scanner = open(R.id.qrSignUpButton, ScannerFragment.class);
        assertEquals(ScannerAction.SIGN_UP, scanner.requireArguments().getParcelable("KEY_SCANNER_ACTION"));
        RegistrationFragment signUp = open(R.id.classicSignUpButton, RegistrationFragment.class);
        assertEquals(RegistrationFragment.ClassicAction.SIGN_UP, signUp.requireArguments().getParcelable("KEY_CLASSIC_ACTION"));
        RegistrationFragment signIn = open(R.id.classicSignInButton, RegistrationFragment.class);
        assertEquals(RegistrationFragment.ClassicAction.AUTH, signIn.requireArguments().getParcelable("KEY_CLASSIC_ACTION"));
    }
}
