/*
 * Shared driver for the e2e tests: one instance wraps one booted MainActivity, and every helper
 * reads that activity's fragment manager, views or database. Waiting is done by polling. await
 * idles the main looper between checks, and awaitScreen, awaitDialog and awaitHome build on it to
 * block until a given fragment, dialog or dashboard is up. The input helpers click, type, text and
 * row are static and work on any view tree, including dialog decor views. repository(), add and
 * signUpByQr put data in behind the UI through the same LocalRepository the activity's presenter
 * holds, so the UI then sees what they stored.
 */
package e2e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import account.transfer.AccountTransferService;
import account.transfer.AccountTransferServiceTest;
import app.account.Account;
import app.accountdashboard.ui.AccountSettingsFragment;
import app.crypto.AesCipher;
import app.factory.AccountTransferServiceFactory;
import app.interactor.AddAccountInteractor;
import app.interactor.ChangeDefaultAccountInteractor;
import app.mapper.AccountToBackupMapper;
import app.mapper.BackupToAccountMapper;
import app.network.ApiService;
import app.qr.QrAuthInfo;
import app.qr.QrParser;
import app.repository.LocalRepository;
import app.signup.ClassicAuthorization;
import app.signup.ServiceAuthorizer;
import com.google.gson.Gson;
import database.LocalDatabaseBuilder;
import di.AuthModule;
import app.ui2.MainPresenter;
import ecosystem54.android.StartApp;
import ecosystem54.android.ui.MainActivity;
import ecosystem54.platform.clientV3.R;
import standin.SignInServer;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Boots the real app (App, AppComponent, MainActivity) and drives it as a user would, waiting for the results. */
final class RunningApp {
    /**
     * A tag given as a class-name string; importFile looks the dialog up under it through
     * awaitDialog.
     */
    static final String IMPORT_DIALOG = "feature.importaccount.ImportAccountDialog";

    /**
     * The activity every helper reads, set once by the constructor.
     */
    final MainActivity activity;

    RunningApp() throws InterruptedException {
        // setup() moves the activity through create, start and resume, so its fragments and views
        // can be queried at once.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartApp.settle(activity);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // At most 1000 rounds of an idle plus a 10 ms sleep; the sleep gives work on other threads
        // time to finish and post back to the main looper.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // One final idle and check after the loop, so a condition met by the last round of work
        // still passes; otherwise the assertion fails with the given description.
        ShadowLooper.idleMainLooper();
        assertTrue(what, condition.getAsBoolean());
    }

    Fragment screen() {
        // The main screen is whichever fragment sits in contentLayout; this is null before any is
        // added.
        return activity.getSupportFragmentManager().findFragmentById(R.id.contentLayout);
    }

    @SuppressWarnings("unchecked")
    <T extends Fragment> T awaitScreen(Class<T> type) throws InterruptedException {
        // Passing means the shown fragment is of the type, so the unchecked cast on the next line
        // holds.
        await(type.getSimpleName() + " expected, shown: " + screen(), () -> type.isInstance(screen()));
        return (T) screen();
    }

    /** The window of the dialog shown under the tag, once it is up. */
    View awaitDialog(String tag) throws InterruptedException {
        FragmentManager manager = activity.getSupportFragmentManager();
        // Both the fragment and its Dialog are required, because a DialogFragment is added before
        // its dialog exists.
        await(tag + " shown", () -> manager.findFragmentByTag(tag) instanceof DialogFragment
                && ((DialogFragment) manager.findFragmentByTag(tag)).getDialog() != null);
        // Returns the decor view so the findViewById-based helpers can reach the dialog's own
        // views.
        return ((DialogFragment) manager.findFragmentByTag(tag)).requireDialog().getWindow().getDecorView();
    }

    /** Waits for the home dashboard of the account with that uuid. */
    View awaitHome(String uuid) throws InterruptedException {
        // Matches the dashboard by the uuid shown in its uuid row, which tells one account's
        // dashboard from another's after the default changes.
        await("home dashboard of " + uuid + " expected, shown: " + screen(), () -> screen() instanceof AccountSettingsFragment
                && screen().getView() != null && uuid.equals(text(screen().getView().findViewById(R.id.uuidLayout), R.id.accountInfoText)));
        return screen().requireView();
    }

    /** Waits until that many accounts are stored, then for the home dashboard of the default one. */
    View awaitHomeOfTheDefault(int accounts) throws InterruptedException {
        // Counting first avoids reading the default before the new account is stored, when it
        // would still be the old one.
        await(accounts + " accounts stored", () -> repository().getAccounts().blockingGet().size() == accounts);
        return awaitHome(repository().getDefaultAccount().blockingGet().getAuthority().getUuid());
    }

    /** The uuids of the rows of the accounts list shown, the default one starred. */
    String accountRows() {
        // Only children the list currently has laid out are read.
        ViewGroup list = screen().requireView().findViewById(R.id.accounts_recycler_view);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Example: rows a1 (the default) and b2 give "a1* b2 " before the trim and "a1* b2"
            // after it.
            rows.append(text(row, R.id.uuidText)).append(row.findViewById(R.id.defaultAccountIcon).isShown() ? "* " : " ");
        }
        return rows.toString().trim();
    }

    /** Opens the import dialog by the button of the screen, picks an exported file through get-content and imports it with the password. */
    void importFile(View screen, int button, String password) throws Exception {
        AccountTransferService transfer = AccountTransferServiceFactory.newInstance(new AesCipher(), new AccountToBackupMapper(),
                new BackupToAccountMapper());
        // The name and content are always the same: the fixture account encrypted with "secret",
        // so any other password argument exercises a failed import.
        File file = new File(activity.getFilesDir(), "First_Last");
        Files.write(file.toPath(), transfer.encryptAccount(AccountTransferServiceTest.account(), "secret"));

        click(screen, button);
        View dialog = awaitDialog(IMPORT_DIALOG);
        click(dialog, R.id.selectFileButton);
        // Takes the get-content request that the select button started; it must already be there,
        // since nothing waits for it.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The password is typed after the file is chosen, then import is pressed; the caller
        // awaits the result.
        type(dialog, R.id.passwordEditText, password);
        click(dialog, R.id.importButton);
    }

    /** Picks the button of the add-account chooser of the home dashboard shown. */
    void choose(int button) throws InterruptedException {
        // The chooser opens from the header's second item as a plain dialog, so it is found
        // through ShadowDialog rather than by tag.
        click(screen().requireView(), R.id.headerSecondItem);
        await("chooser shown", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The button id is searched in the dialog's window, not in the screen.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button);
    }

    LocalRepository repository() {
        // A provider with the activity as owner returns the presenter the activity itself holds,
        // so writes through this repository are the ones the UI reads.
        return new ViewModelProvider(activity, activity.viewModelFactory).get(MainPresenter.class).getLocalRepository();
    }

    /** Makes every later update of the table fail, as storage that refuses writes does. */
    void refuseUpdatesOf(String table) {
        // Opens the app's database file directly, next to the app's own connection.
        SQLiteDatabase database = SQLiteDatabase.openDatabase(activity.getDatabasePath(LocalDatabaseBuilder.NAME).getPath(), null, 0);
        // The trigger aborts every UPDATE on the table with the message 'refused', while inserts
        // and deletes still work. Because the name is fixed, a second call on the same database
        // fails: the trigger already exists.
        database.execSQL("CREATE TRIGGER refuse BEFORE UPDATE ON " + table + " BEGIN SELECT RAISE(ABORT, 'refused'); END");
        database.close();
    }

    /** Stores the account as the default one, as an import does. */
    void add(Account account) {
        LocalRepository repository = repository();
        // blockingAwait waits for the store to finish and rethrows its error, so the account is
        // present when this returns.
        new AddAccountInteractor(repository, new ChangeDefaultAccountInteractor(repository)).add(account).blockingAwait();
    }

    /**
     * Signs a new key account up at the stand-in's main service by its sign-up QR payload, and signs it in there
     * by the auth payload when asked; returns the account as stored.
     */
    Account signUpByQr(SignInServer server, boolean signIn) {
        LocalRepository repository = repository();
        // Builds the sign-up and authorization objects from AuthModule's providers, wired to the
        // activity's repository.
        ApiService api = AuthModule.provideRemoteApi();
        AddAccountInteractor addAccount = new AddAccountInteractor(repository, new ChangeDefaultAccountInteractor(repository));
        ClassicAuthorization authorization = AuthModule.provideClassicAuthorization(repository, api, addAccount,
                new ServiceAuthorizer(api, repository));
        QrParser parser = new QrParser(new Gson());
        // The payload with the sign-up flag set must parse to a QrAuthInfo.SignUp, or the cast
        // throws.
        AuthModule.provideSignUpInteractor(api, addAccount, authorization).signUpQr(
                (QrAuthInfo.SignUp) parser.parse(server.qrPayload(SignInServer.MAIN, true)).blockingGet(),
                "Kim", "Park", "kim@example.org").blockingAwait();
        // Takes the default account as the one just signed up, which authorizeQr needs.
        Account account = repository.getDefaultAccount().blockingGet();
        if (signIn) {
            authorization.authorizeQr(account,
                    (QrAuthInfo.Auth) parser.parse(server.qrPayload(SignInServer.MAIN, false)).blockingGet()).blockingAwait();
        }
        // Read again so the returned account reflects anything the authorization stored.
        return repository.getDefaultAccount().blockingGet();
    }

    /** The row of the list whose text view with that id shows the text. */
    static View row(ViewGroup list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text.equals(text(list.getChildAt(i), id))) {
                return list.getChildAt(i);
            }
        }
        // Fails the test when no laid-out row matches, instead of returning null.
        throw new AssertionError("no row " + text);
    }

    static void click(View root, int id) {
        // performClick returns false when the view has no click listener, so a button that does
        // nothing fails here.
        assertTrue(root.findViewById(id).performClick());
    }

    /**
     * The view must be an EditText, or the cast throws.
     */
    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        // Always a String; an empty field gives "".
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
