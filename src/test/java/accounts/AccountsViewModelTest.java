package accounts;

import static org.junit.Assert.assertEquals;

import app.account.Account;
import app.interactor.AddAccountInteractor;
import app.interactor.ChangeDefaultAccountInteractor;
import app.navigation.AccountNavigators;
import app.navigation.Navigator;
import app.repository.LocalRepository;
import app.repository.LocalRepositoryTest;
import database.LocalDatabaseBuilder;
import ecosystem54.android.domain.storage_local.database.LocalDatabase;
import io.reactivex.observers.TestObserver;
import model.AccountModel;
import repository.LocalRepositoryBuilder;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountsViewModelTest {
    private final List<String> navigation = new ArrayList<>();
    private LocalDatabase database;
    private AccountsViewModel viewModel;
    private TestObserver<AccountsState> states;

    @Before
    public void open() throws Exception {
        database = LocalDatabaseBuilder.Companion.create(RuntimeEnvironment.getApplication());
        LocalRepository repository = LocalRepositoryBuilder.Companion.create(database);
        ChangeDefaultAccountInteractor changeDefault = new ChangeDefaultAccountInteractor(repository);
        new AddAccountInteractor(repository, changeDefault).add(LocalRepositoryTest.account("a")).blockingAwait();
        new AddAccountInteractor(repository, changeDefault).add(LocalRepositoryTest.account("b")).blockingAwait();
        Navigator navigator = (Navigator) Proxy.newProxyInstance(Navigator.class.getClassLoader(), new Class<?>[] {Navigator.class},
                (proxy, method, args) -> {
                    navigation.add(method.getName() + " " + ((Account) args[0]).getAuthority().getUuid());
                    return null;
                });
        viewModel = new AccountsViewModel(repository, changeDefault, AccountNavigators.create(navigator));
        states = viewModel.getState().test();
        viewModel.getActions().accept(AccountsAction.LoadAccounts.LoadAccountsExecute.INSTANCE);
        viewModel.getActions().accept(AccountsAction.LoadDefaultAccount.LoadDefaultAccountExecute.INSTANCE);
    }

    @After
    public void close() {
        database.close();
    }

    /** The uuids of the listed accounts, the default one starred, after the given number of states. */
    private String rows(int count) {
        states.awaitCount(count);
        StringBuilder rows = new StringBuilder();
        for (AccountModel item : states.values().get(count - 1).getAccountItems()) {
            rows.append(item.getAccount().getAuthority().getUuid()).append(item.isDefault() ? "* " : " ");
        }
        return rows.toString().trim();
    }

    @Test
    public void listHoldsEveryAccountWithTheDefaultMarked() throws Exception {
        assertEquals("a b*", rows(3));
    }

    @Test
    public void makingAnAccountTheDefaultMovesTheMark() throws Exception {
        Account first = states.awaitCount(3).values().get(2).getAccountItems().get(0).getAccount();
        viewModel.getActions().accept(new AccountsAction.OnChangeDefaultAccountClicked(first));
        assertEquals("a* b", rows(5));
    }

    @Test
    public void openingARowGoesToThatAccountsDashboard() throws Exception {
        Account first = states.awaitCount(3).values().get(2).getAccountItems().get(0).getAccount();
        viewModel.getActions().accept(new AccountsAction.OnAccountClicked(first));
        assertEquals(List.of("openAccount a"), navigation);
    }
}
