/*
 * Exercises the registration screen end to end. open boots RunningApp with one stored account,
 * picks a button of the home dashboard's add-account chooser, and keeps the RegistrationFragment
 * for later checks. signUp fills every sign-up field, pointing the domain at the main service of
 * the SignInServer from the rule, and submits. Outcomes are read three ways: the status screen
 * nested in the form's container, the error texts of the TextInputLayouts, and the number of
 * accounts in the app's repository. The tests start from exactly one account, so a successful
 * sign-up shows up as a count of two.
 */
package e2e;

import static e2e.RunningApp.await;
import static e2e.RunningApp.click;
import static e2e.RunningApp.text;
import static e2e.RunningApp.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.accountdashboard.ui.AccountSettingsFragment;
import app.accountdashboard.ui.RegistrationFragment;
import app.dialog.InfoDialog;
import app.repository.LocalRepositoryTest;
import app.resources.Messages;
import app.scanner.ScanStatusFragment;
import com.google.android.material.textfield.TextInputLayout;
import ecosystem54.platform.clientV3.R;
import standin.SignInServer;
import standin.SignInServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The registration screen's jobs in the running app, opened from the home dashboard's add-account chooser. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationE2ETest {
    @Rule
    public final SignInServerRule signIn = new SignInServerRule();

    private RunningApp app;
    private RegistrationFragment registration;

    private View open(int chooserButton) throws InterruptedException {
        app = new RunningApp();
        // Stores account "a" before the dashboard is awaited; the tests count on this single
        // account as their baseline.
        app.add(LocalRepositoryTest.account("a"));
        app.awaitScreen(AccountSettingsFragment.class);
        // Both the sign-up and the sign-in buttons of the chooser lead to the same
        // RegistrationFragment type.
        app.choose(chooserButton);
        registration = app.awaitScreen(RegistrationFragment.class);
        return registration.requireView();
    }

    /** Fills the sign-up form (at the stand-in's main service) and submits it. */
    private View signUp(String lastName, String password, String repeated) throws InterruptedException {
        // The password pair is passed in so tests can make the two differ, and the last name may
        // be empty to trigger field validation.
        View form = open(R.id.classicSignUpButton);
        type(form, R.id.first_name_edit_text, "Dan");
        type(form, R.id.last_name_edit_text, lastName);
        type(form, R.id.email_edit_text, "dan@example.org");
        // The domain comes from the rule's server, so the request targets its main service.
        type(form, R.id.domain_address_edit_text, signIn.server().domain(SignInServer.MAIN));
        type(form, R.id.password_edit_text, password);
        type(form, R.id.confirmed_password_edit_text, repeated);
        // Returns right after the click; callers wait for whichever outcome they expect.
        click(form, R.id.action_button);
        return form;
    }

    /** Waits for the status screen with the given title in the form's container. */
    private void awaitStatus(int title) throws InterruptedException {
        String expected = app.activity.getString(title);
        await(expected + " shown", () -> {
            // The status screen lives in the registration fragment's child manager, not in the
            // activity's, so screen() would not find it.
            Fragment status = registration.getChildFragmentManager().findFragmentById(R.id.fragment_container);
            // The view check skips a status fragment that is added but whose view is not yet
            // created.
            return status instanceof ScanStatusFragment && status.getView() != null && expected.equals(text(status.getView(), R.id.titleView));
        });
    }

    private static CharSequence error(View form, int layout) {
        // Returns null when the layout shows no error, which the validation test relies on.
        return ((TextInputLayout) form.findViewById(layout)).getError();
    }

    @Test
    public void classicSignUpEndsOnTheHomeDashboardOfTheNewAccount() throws InterruptedException {
        signUp("Fox", "pw", "pw");
        // Waits for two stored accounts, the fixture plus the new one, then reads the first-name
        // field of the default's dashboard; "Dan" shows the new account became the default.
        assertEquals("Dan", text(app.awaitHomeOfTheDefault(2).findViewById(R.id.firstNameLayout), R.id.infoText));
    }

    @Test
    public void classicSignInWithAWrongPasswordShowsTheErrorScreen() throws InterruptedException {
        // Registers the user on the server, so the failure comes from the wrong password and not
        // from an unknown user.
        signIn.server().addUser("eve@example.org", "secret", "Eve", "Moss");
        View form = open(R.id.classicSignInButton);
        type(form, R.id.email_edit_text, "eve@example.org");
        type(form, R.id.domain_address_edit_text, signIn.server().domain(SignInServer.MAIN));
        type(form, R.id.password_edit_text, "wrong");
        click(form, R.id.action_button);
        awaitStatus(Messages.signUpError);
        // Still one account, so the failed sign-in stored nothing.
        assertEquals(1, app.repository().getAccounts().blockingGet().size());
    }

    @Test
    public void anEmptyLastNameMarksOnlyThatField() throws InterruptedException {
        View form = signUp("", "pw", "pw");
        // String.valueOf turns a null error into "null", so a missing error fails as a plain
        // string mismatch.
        assertEquals(app.activity.getString(R.string.error_field_empty), String.valueOf(error(form, R.id.last_name_layout)));
        // Every other field was filled validly, so each must carry no error.
        for (int layout : new int[] {R.id.first_name_layout, R.id.email_layout, R.id.domain_address_layout, R.id.password_layout,
                R.id.confirmed_password_layout}) {
            assertNull(error(form, layout));
        }
    }

    @Test
    public void differentPasswordsMarkBothAndOpenNoDialog() throws InterruptedException {
        View form = signUp("Fox", "pw", "other");
        String different = app.activity.getString(R.string.error_passwords_different);
        assertEquals(different, String.valueOf(error(form, R.id.password_layout)));
        assertEquals(different, String.valueOf(error(form, R.id.confirmed_password_layout)));
        // Lets any dialog the click may have posted be added before it is looked up by tag.
        ShadowLooper.idleMainLooper();
        assertNull(app.activity.getSupportFragmentManager().findFragmentByTag(InfoDialog.tagName));
        // The same fragment instance is still the main screen, so no navigation happened.
        assertEquals(registration, app.screen());
    }
}
