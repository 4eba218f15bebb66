/*
 * Supplies ExportAccountInteractor objects from two providers. get resolves the context and the
 * transfer service each time and builds a new interactor, newInstance does the same from values
 * already at hand, and create matches the constructor. Nothing is cached between calls.
 */
package app.di.viewmodels;

import android.content.Context;

import account.transfer.AccountTransferService;

import app.export.domain.ExportAccountInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExportAccountInteractorFactory implements Factory<ExportAccountInteractor> {

  private final Provider<? extends Context> contextProvider;
  private final Provider<AccountTransferService> accountTransferServiceProvider;

  public ExportAccountInteractorFactory(Provider<? extends Context> contextProvider, Provider<AccountTransferService> accountTransferServiceProvider) {
    this.contextProvider = contextProvider;
    this.accountTransferServiceProvider = accountTransferServiceProvider;
  }

  public static ExportAccountInteractorFactory create(Provider<? extends Context> contextProvider, Provider<AccountTransferService> accountTransferServiceProvider) {
    return new ExportAccountInteractorFactory(contextProvider, accountTransferServiceProvider);
  }

  public static ExportAccountInteractor newInstance(Context context, AccountTransferService accountTransferService) {
    return new ExportAccountInteractor(context, accountTransferService);
  }

  @Override
  public ExportAccountInteractor get() {
    // Java evaluates arguments left to right, so the context provider is asked before the transfer
    // service provider, following the interactor constructor's parameter order.
    return newInstance(contextProvider.get(), accountTransferServiceProvider.get());
  }
}
