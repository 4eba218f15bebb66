/*
 * Lets Dagger build the service list view model from two providers. Each get call creates a new
 * TorneVanViewModel from fresh provider values. The static create and newInstance helpers let
 * generated code build the factory or the view model directly.
 */
package tornevan;

import app.clipboard.ClipboardCopier;
import app.repository.LocalRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TorneVanViewModelFactory implements Factory<TorneVanViewModel> {

  /**
   * Providers are resolved on each get call, not when the factory is built, so a provider may
   * supply a new object each time.
   */
  private final Provider<LocalRepository> localRepositoryProvider;
  private final Provider<ClipboardCopier> clipboardInteractorProvider;

  public TorneVanViewModelFactory(Provider<LocalRepository> localRepositoryProvider, Provider<ClipboardCopier> clipboardInteractorProvider) {
    this.localRepositoryProvider = localRepositoryProvider;
    this.clipboardInteractorProvider = clipboardInteractorProvider;
  }

  public static TorneVanViewModelFactory create(Provider<LocalRepository> localRepositoryProvider, Provider<ClipboardCopier> clipboardInteractorProvider) {
    return new TorneVanViewModelFactory(localRepositoryProvider, clipboardInteractorProvider);
  }

  /**
   * Constructs the view model directly from ready instances, bypassing the providers.
   */
  public static TorneVanViewModel newInstance(LocalRepository localRepository, ClipboardCopier clipboardInteractor) {
    return new TorneVanViewModel(localRepository, clipboardInteractor);
  }

  @Override
  public TorneVanViewModel get() {
    // Calls each provider once and passes the results to newInstance, giving a separate view model
    // per call.
    return newInstance(this.localRepositoryProvider.get(), this.clipboardInteractorProvider.get());
  }
}
