/*
 * Runs the accounts list in the app started by RunningApp. Before each test, two accounts are
 * stored, the list is opened from the home dashboard's header, and the test waits until both rows
 * show. Rows are found by uuid, and accountRows renders the list as uuids with a star after the
 * default.
 */
package e2e;

import static e2e.RunningApp.await;
import static e2e.RunningApp.click;
import static e2e.RunningApp.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import accounts2.AccountsFragment;
import app.accountdashboard.ui.AccountDetailsFragment;
import app.accountdashboard.ui.AccountSettingsFragment;
import app.repository.LocalRepositoryTest;
import ecosystem54.platform.clientV3.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The accounts list's jobs in the running app: two accounts, "b" stored last and so the default. */
@RunWith(RobolectricTestRunner.class)
public class AccountsE2ETest {
    private RunningApp app;

    @Before
    public void openTheList() throws InterruptedException {
        app = new RunningApp();
        app.add(LocalRepositoryTest.account("a"));
        app.add(LocalRepositoryTest.account("b"));
        click(app.awaitScreen(AccountSettingsFragment.class).requireView(), R.id.headerFirstItem);
        app.awaitScreen(AccountsFragment.class);
        await("both accounts listed", () -> app.accountRows().equals("a b*"));
    }

    private ViewGroup list() {
        return app.screen().requireView().findViewById(R.id.accounts_recycler_view);
    }

    private View row(String uuid) {
        return RunningApp.row(list(), R.id.uuidText, uuid);
    }

    @Test
    public void bothAccountsAreListedWithTheDefaultMarked() {
        // The default's row hides the control that makes an account default, and the other row
        // shows it.
        assertEquals(View.GONE, row("b").findViewById(R.id.selectDefaultLayout).getVisibility());
        assertEquals(View.VISIBLE, row("a").findViewById(R.id.selectDefaultLayout).getVisibility());
    }

    @Test
    public void theOtherAccountBecomesTheDefault() throws InterruptedException {
        click(row("a"), R.id.selectDefaultLayout);
        // Choosing a as default moves the star in the list and changes the stored default.
        await("mark moved", () -> app.accountRows().equals("a* b"));
        assertEquals("a", app.repository().getDefaultAccount().blockingGet().getAuthority().getUuid());
    }

    @Test
    public void aChangeThatFailsToStoreLeavesTheListWorking() throws InterruptedException {
        // With updates to the config table refused, the change fails. The test waits for a new log
        // line under the app's tag, then checks that the row still opens the account's dashboard.
        app.refuseUpdatesOf("TABLE_CONFIG");
        // Counting the existing log lines first makes the wait below react only to lines written
        // after this click.
        int logged = ShadowLog.getLogsForTag("ECOSYSTEM_54").size();
        click(row("a"), R.id.selectDefaultLayout);
        await("failure logged", () -> ShadowLog.getLogsForTag("ECOSYSTEM_54").size() > logged);
        click(row("a"), R.id.openDashboardLayout);
        app.awaitScreen(AccountDetailsFragment.class);
    }

    @Test
    public void openingTheOtherAccountShowsItsDashboardWithoutHeaderAndWithBack() throws InterruptedException {
        click(row("a"), R.id.openDashboardLayout);
        View dashboard = app.awaitScreen(AccountDetailsFragment.class).requireView();
        await("account shown", () -> "a".equals(text(dashboard.findViewById(R.id.uuidLayout), R.id.accountInfoText)));
        // A dashboard opened from the list hides the header card, and the activity shows its back
        // icon.
        assertEquals(View.GONE, dashboard.findViewById(R.id.headerCard).getVisibility());
        assertEquals(View.VISIBLE, app.activity.findViewById(R.id.backIcon).getVisibility());
    }
}
