/*
 * Builds a new ImportAccountInteractor from the provider's context on every get. Unlike the
 * sibling factories it has no static newInstance, so get is the only place where construction
 * happens.
 */
package app.di.widgets;

import android.content.Context;

import dagger.internal.Factory;

import feature.importaccount.domain.ImportAccountInteractor;

import javax.inject.Provider;

public final class ImportAccountInteractorFactory implements Factory<ImportAccountInteractor> {

  private final Provider<Context> contextProvider;

  public ImportAccountInteractorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ImportAccountInteractorFactory create(Provider<Context> contextProvider) {
    return new ImportAccountInteractorFactory(contextProvider);
  }

  @Override
  public ImportAccountInteractor get() {
    return new ImportAccountInteractor(contextProvider.get());
  }
}
