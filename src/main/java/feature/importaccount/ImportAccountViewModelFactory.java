/*
 * get() fetches an ImportAccountInteractor from its provider at call time and builds a new
 * ImportAccountViewModel with it, so every call gives a fresh view model; create is a static
 * shortcut for the constructor.
 */
package feature.importaccount;

import feature.importaccount.domain.ImportAccountInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImportAccountViewModelFactory implements Factory<ImportAccountViewModel> {

  private final Provider<ImportAccountInteractor> importAccountInteractorProvider;

  public ImportAccountViewModelFactory(Provider<ImportAccountInteractor> importAccountInteractorProvider) {
    this.importAccountInteractorProvider = importAccountInteractorProvider;
  }

  public static ImportAccountViewModelFactory create(Provider<ImportAccountInteractor> importAccountInteractorProvider) {
    return new ImportAccountViewModelFactory(importAccountInteractorProvider);
  }

  @Override
  public ImportAccountViewModel get() {
    return new ImportAccountViewModel(importAccountInteractorProvider.get());
  }
}
