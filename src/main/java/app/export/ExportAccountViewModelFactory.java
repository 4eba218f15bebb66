/*
 * Supplies ExportAccountViewModel instances. get asks the interactor provider each time and
 * constructs a new view model, newInstance does the same from an interactor already held, and
 * create is the constructor under another name. No instance is kept, so any reuse depends on
 * whoever calls get.
 */
package app.export;

import app.export.domain.ExportAccountInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExportAccountViewModelFactory implements Factory<ExportAccountViewModel> {

  private final Provider<ExportAccountInteractor> exportAccountInteractorProvider;

  public ExportAccountViewModelFactory(Provider<ExportAccountInteractor> exportAccountInteractorProvider) {
    this.exportAccountInteractorProvider = exportAccountInteractorProvider;
  }

  public static ExportAccountViewModelFactory create(Provider<ExportAccountInteractor> exportAccountInteractorProvider) {
    return new ExportAccountViewModelFactory(exportAccountInteractorProvider);
  }

  public static ExportAccountViewModel newInstance(ExportAccountInteractor exportAccountInteractor) {
    return new ExportAccountViewModel(exportAccountInteractor);
  }

  @Override
  public ExportAccountViewModel get() {
    return newInstance(exportAccountInteractorProvider.get());
  }
}
