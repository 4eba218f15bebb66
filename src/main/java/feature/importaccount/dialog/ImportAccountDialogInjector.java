/*
 * Each static method writes one dependency straight into a field of the given ImportAccountDialog
 * and does nothing else, so the four calls can come in any order, and a field that is never
 * injected keeps its previous value. The dialog sits in another package, so these fields must be
 * public for the assignments to compile.
 */
package feature.importaccount.dialog;

import account.transfer.AccountTransferService;

import app.interactor.AddAccountInteractor;
import app.interactor.ChangeDefaultAccountInteractor;
import app.repository.LocalRepository;

import feature.importaccount.ImportAccountDialog;

/**
 * Sets the dialog's four injected fields.
 */
public final class ImportAccountDialogInjector {

  private ImportAccountDialogInjector() {
  }

  public static void injectLocalRepository(ImportAccountDialog instance, LocalRepository localRepository) {
    instance.localRepository = localRepository;
  }

  public static void injectChangeDefaultAccountInteractor(ImportAccountDialog instance, ChangeDefaultAccountInteractor changeDefaultAccountInteractor) {
    instance.changeDefaultAccountInteractor = changeDefaultAccountInteractor;
  }

  public static void injectAddAccountInteractor(ImportAccountDialog instance, AddAccountInteractor addAccountInteractor) {
    instance.addAccountInteractor = addAccountInteractor;
  }

  public static void injectAccountTransferService(ImportAccountDialog instance, AccountTransferService accountTransferService) {
    instance.accountTransferService = accountTransferService;
  }
}
