package e2e;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import app.account.Account;
import app.interactor.AddAccountInteractor;
import app.interactor.ChangeDefaultAccountInteractor;
import app.network.ApiService;
import app.qr.QrAuthInfo;
import app.qr.QrParser;
import app.repository.LocalRepository;
import app.signup.ClassicAuthorization;
import app.signup.ServiceAuthorizer;
import com.google.gson.Gson;
import di.AuthModule;
import app.ui2.MainPresenter;
import ecosystem54.android.StartApp;
import ecosystem54.android.ui.MainActivity;
import ecosystem54.platform.clientV3.R;
import standin.SignInServer;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Boots the real app (App, AppComponent, MainActivity) and drives it as a user would, waiting for the results. */
final class RunningApp {
    static final String IMPORT_DIALOG = "feature.importaccount.ImportAccountDialog";

    final MainActivity activity;

    RunningApp() throws InterruptedException {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartApp.settle(activity);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
        assertTrue(what, condition.getAsBoolean());
    }

    Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.contentLayout);
    }

    @SuppressWarnings("unchecked")
    <T extends Fragment> T awaitScreen(Class<T> type) throws InterruptedException {
        await(type.getSimpleName() + " expected, shown: " + screen(), () -> type.isInstance(screen()));
        return (T) screen();
    }

    /** The window of the dialog shown under the tag, once it is up. */
    View awaitDialog(String tag) throws InterruptedException {
        FragmentManager manager = activity.getSupportFragmentManager();
        await(tag + " shown", () -> manager.findFragmentByTag(tag) instanceof DialogFragment
                && ((DialogFragment) manager.findFragmentByTag(tag)).getDialog() != null);
        return ((DialogFragment) manager.findFragmentByTag(tag)).requireDialog().getWindow().getDecorView();
    }

    /** Picks the button of the add-account chooser of the home dashboard shown. */
    void choose(int button) throws InterruptedException {
        click(screen().requireView(), R.id.headerSecondItem);
        await("chooser shown", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button);
    }

    LocalRepository repository() {
        return new ViewModelProvider(activity, activity.viewModelFactory).get(MainPresenter.class).getLocalRepository();
    }

    /** Stores the account as the default one, as an import does. */
    void add(Account account) {
        LocalRepository repository = repository();
        new AddAccountInteractor(repository, new ChangeDefaultAccountInteractor(repository)).add(account).blockingAwait();
    }

    /**
     * Signs a new key account up at the stand-in's main service by its sign-up QR payload, and signs it in there
     * by the auth payload when asked; returns the account as stored.
     */
    Account signUpByQr(SignInServer server, boolean signIn) {
        LocalRepository repository = repository();
        ApiService api = AuthModule.provideRemoteApi();
        AddAccountInteractor addAccount = new AddAccountInteractor(repository, new ChangeDefaultAccountInteractor(repository));
        ClassicAuthorization authorization = AuthModule.provideAuthorizeInteractor(repository, api, addAccount,
                new ServiceAuthorizer(api, repository));
        QrParser parser = new QrParser(new Gson());
        AuthModule.provideAccountInteractor(api, addAccount, authorization).signUpQr(
                (QrAuthInfo.SignUp) parser.parse(server.qrPayload(SignInServer.MAIN, true)).blockingGet(),
                "Kim", "Park", "kim@example.org").blockingAwait();
        Account account = repository.getDefaultAccount().blockingGet();
        if (signIn) {
            authorization.authorizeQr(account,
                    (QrAuthInfo.Auth) parser.parse(server.qrPayload(SignInServer.MAIN, false)).blockingGet()).blockingAwait();
        }
        return repository.getDefaultAccount().blockingGet();
    }

    static void click(View root, int id) {
        assertTrue(root.findViewById(id).performClick());
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
