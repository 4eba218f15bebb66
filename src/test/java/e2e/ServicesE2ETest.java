/*
 * Exercises the services list end to end. Before each test, a fresh account signs up by QR against
 * the SignInServer that the rule runs. The test then opens the list from the account settings
 * screen and waits until the rows arrive. list(), domains() and row() look the list up on whatever
 * screen is shown at the moment they run, so they always read the current rows. The edit tests go
 * through editDomain, and the failure test reuses the copy test to check that the list still
 * answers afterwards.
 */
package e2e;

import static e2e.RunningApp.await;
import static e2e.RunningApp.click;
import static e2e.RunningApp.text;
import static e2e.RunningApp.type;
import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.account.Account;
import app.accountdashboard.ui.AccountSettingsFragment;
import app.dialog.EditDialog;
import app.tornevan.TorneVanFragment;
import ecosystem54.platform.clientV3.R;
import standin.SignInServer;
import standin.SignInServerRule;

import java.util.TreeSet;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The attached services' jobs in the running app, for an account signed in by QR at the stand-in's main service. */
@RunWith(RobolectricTestRunner.class)
public class ServicesE2ETest {
    @Rule
    public final SignInServerRule signIn = new SignInServerRule();

    private RunningApp app;
    private Account account;
    private String main;
    private String depended;

    @Before
    public void openTheServices() throws InterruptedException {
        app = new RunningApp();
        account = app.signUpByQr(signIn.server(), true);
        main = signIn.server().domain(SignInServer.MAIN);
        depended = signIn.server().domain(SignInServer.DEPENDED);
        // accountSecondItem on the account settings screen leads to TorneVanFragment, which holds
        // serviceList. Awaiting that screen first keeps list() from searching the previous
        // screen's views.
        click(app.awaitScreen(AccountSettingsFragment.class).requireView(), R.id.accountSecondItem);
        app.awaitScreen(TorneVanFragment.class);
        // Setup ends only once the depended service's row is shown, so every test starts with that
        // row present.
        await("services listed", () -> domains().contains(depended));
    }

    private ViewGroup list() {
        return app.screen().requireView().findViewById(R.id.serviceList);
    }

    /**
     * A sorted set makes the comparison ignore row order. Rows with the same domain collapse into
     * one entry.
     */
    private TreeSet<String> domains() {
        TreeSet<String> domains = new TreeSet<>();
        // list() is looked up again on each pass, so a screen change during the loop is read from
        // the new screen.
        for (int i = 0; i < list().getChildCount(); i++) {
            domains.add(text(list().getChildAt(i), R.id.serviceDomain));
        }
        return domains;
    }

    private View row(String domain) {
        return RunningApp.row(list(), R.id.serviceDomain, domain);
    }

    @Test
    public void theServicesOfTheQrSignInAreListed() {
        // The QR sign-up leaves exactly two services, the main one and the one it depends on. Both
        // sides are sorted sets, so order plays no part.
        assertEquals(new TreeSet<>(java.util.List.of(main, depended)), domains());
    }

    @Test
    public void copyPutsTheDomainOnTheClipboard() throws InterruptedException {
        click(row(depended), R.id.copyButton);
        ClipboardManager clipboard = (ClipboardManager) app.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Polled because the copy may land after the click returns. hasPrimaryClip is checked
        // first so getPrimaryClip is only read once a clip exists.
        await("domain copied", () -> clipboard.hasPrimaryClip() && depended.contentEquals(clipboard.getPrimaryClip().getItemAt(0).getText()));
    }

    /**
     * Always edits the depended row; the argument is only the new text. The dialog must open
     * filled with the current domain before it is overwritten and confirmed.
     */
    private void editDomain(String domain) throws InterruptedException {
        click(row(depended), R.id.editButton);
        View dialog = app.awaitDialog(EditDialog.tagName);
        assertEquals(depended, text(dialog, R.id.dialog_input));
        type(dialog, R.id.dialog_input, domain);
        click(dialog, R.id.dialog_button);
    }

    @Test
    public void anEditedDomainIsSavedAndListed() throws InterruptedException {
        editDomain("https://moved.example");
        await("new domain listed", () -> domains().contains("https://moved.example"));
        // Reading the service back by its new domain shows that the store holds the change, not
        // only the list.
        assertEquals("https://moved.example", app.repository().getServiceByDomain(account, "https://moved.example").blockingGet().getDomain());
    }

    @Test
    public void anEditThatFailsToStoreLeavesTheListWorking() throws InterruptedException {
        // With refuseUpdatesOf("TABLE_SERVICE") in place, the edit's save is expected to fail. The
        // test counts the ECOSYSTEM_54 log entries beforehand and waits for that count to grow.
        app.refuseUpdatesOf("TABLE_SERVICE");
        int logged = ShadowLog.getLogsForTag("ECOSYSTEM_54").size();
        editDomain("https://moved.example");
        await("failure logged", () -> ShadowLog.getLogsForTag("ECOSYSTEM_54").size() > logged);
        // row(depended) must still find the old domain, so this shows the failed edit left the row
        // listed unchanged and still responding to clicks.
        copyPutsTheDomainOnTheClipboard();
    }
}
