package app.export;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import account.transfer.AccountTransferService;
import account.transfer.AccountTransferServiceTest;
import app.crypto.AesCipher;
import app.export.domain.ExportAccountInteractor;
import app.mapper.AccountToBackupMapper;
import app.mapper.BackupToAccountMapper;

import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExportAccountViewModelTest {

    @Test
    public void asksForAFileOnlyWithANameAndMatchingPasswords() throws Exception {
        AccountTransferService service = new AccountTransferService(new AccountToBackupMapper(), new BackupToAccountMapper(), new AesCipher());
        ExportAccountViewModel viewModel = new ExportAccountViewModel(new ExportAccountInteractor(RuntimeEnvironment.getApplication(), service));
        TestObserver<ExportAccountState> states = viewModel.getState().test();
        TestObserver<ExportAccountEvent> events = viewModel.getEvents().test();

        viewModel.getInput().accept(new ExportAccountAction.AccountSelected(AccountTransferServiceTest.account()));
        assertEquals("First_Last", states.values().get(states.valueCount() - 1).getFileName());
        viewModel.getInput().accept(new ExportAccountAction.ExportClicked("", "pw", "pw"));
        viewModel.getInput().accept(new ExportAccountAction.ExportClicked("First_Last", "pw", "other"));
        events.assertNoValues();

        viewModel.getInput().accept(new ExportAccountAction.ExportClicked("First_Last", "pw", "pw"));
        Intent intent = ((ExportAccountEvent.ShowBackupIntent) events.values().get(0)).getIntent();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, intent.getAction());
        assertEquals("First_Last", intent.getStringExtra(Intent.EXTRA_TITLE));
    }
}
