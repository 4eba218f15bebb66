package tornevan;

import static org.junit.Assert.assertEquals;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import app.account.Account;
import app.account.Service;
import app.clipboard.ClipboardCopier;
import app.interactor.AddAccountInteractor;
import app.interactor.ChangeDefaultAccountInteractor;
import app.repository.LocalRepository;
import app.repository.LocalRepositoryTest;
import database.LocalDatabaseBuilder;
import ecosystem54.android.domain.storage_local.database.LocalDatabase;
import io.reactivex.observers.TestObserver;
import repository.LocalRepositoryBuilder;

import java.util.List;
import java.util.TreeMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TorneVanViewModelTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private LocalDatabase database;
    private LocalRepository repository;
    private TorneVanViewModel viewModel;
    private TestObserver<TorneVanState> states;
    private final Account account = LocalRepositoryTest.account("a");

    @Before
    public void open() throws Exception {
        database = LocalDatabaseBuilder.Companion.create(context);
        repository = LocalRepositoryBuilder.Companion.create(database);
        new AddAccountInteractor(repository, new ChangeDefaultAccountInteractor(repository)).add(account).blockingAwait();
        viewModel = new TorneVanViewModel(repository, new ClipboardCopier(context));
        states = viewModel.getState().test();
        viewModel.getActions().accept(new TorneVanAction.AccountSelected(account));
        viewModel.getActions().accept(TorneVanAction.LoadTorneVan.OnExecute.INSTANCE);
    }

    @After
    public void close() {
        database.close();
    }

    /** Service name to domain, as the given state lists them. */
    private TreeMap<String, String> services(int count) {
        TreeMap<String, String> services = new TreeMap<>();
        for (Service service : states.awaitCount(count).values().get(count - 1).getServices()) {
            services.put(service.getName(), service.getDomain());
        }
        return services;
    }

    @Test
    public void listHoldsTheAccountsServices() throws Exception {
        assertEquals("{one=https://one, two=https://two}", services(3).toString());
    }

    @Test
    public void confirmedEditStoresTheNewDomain() throws Exception {
        services(3);
        viewModel.getActions().accept(new UpdateConfirmed(account.getServices().get(0), "https://moved"));
        assertEquals("{one=https://moved, two=https://two}", services(4).toString());
        assertEquals("s1", repository.getServiceByDomain(account, "https://moved").blockingGet().getUuid());
    }

    @Test
    public void copyPutsTheDomainOnTheClipboard() throws Exception {
        TestObserver<TorneVanEvent> events = viewModel.getEvents().test();
        viewModel.getActions().accept(new CopyClicked(account.getServices().get(1)));
        events.awaitCount(1).assertValue(TorneVanEvent.ShowServiceCopied.INSTANCE);
        ClipData clip = ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        assertEquals("two", clip.getDescription().getLabel().toString());
        assertEquals("https://two", clip.getItemAt(0).getText().toString());
    }
}
