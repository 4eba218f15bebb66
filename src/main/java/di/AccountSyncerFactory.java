/*
 * Dagger's factory for AccountSyncer. It holds providers for a LocalRepository and an ApiService
 * and builds each syncer from them through AuthModule.provideAccountSyncer.
 */
package di;

import app.network.ApiService;
import app.signup.AccountSyncer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.repository.LocalRepository;

/**
 * Produces AccountSyncer; AuthModule swaps the argument order so the API comes first in its
 * constructor.
 */
public final class AccountSyncerFactory implements Factory<AccountSyncer> {
  private final Provider<LocalRepository> localRepositoryProvider;

  private final Provider<ApiService> remoteApiProvider;

  /**
   * Only stores the providers; nothing is resolved until get().
   */
  public AccountSyncerFactory(Provider<LocalRepository> localRepositoryProvider,
      Provider<ApiService> remoteApiProvider) {
    this.localRepositoryProvider = localRepositoryProvider;
    this.remoteApiProvider = remoteApiProvider;
  }

  @Override
  public AccountSyncer get() {
    // Both providers are resolved on every call; no instance is cached.
    return newInstance(localRepositoryProvider.get(), remoteApiProvider.get());
  }

  /**
   * Equivalent to the constructor.
   */
  public static AccountSyncerFactory create(Provider<LocalRepository> localRepositoryProvider,
      Provider<ApiService> remoteApiProvider) {
    return new AccountSyncerFactory(localRepositoryProvider, remoteApiProvider);
  }

  /**
   * Takes values that are already resolved, so it builds a syncer without any providers; the
   * repository is passed first and the API second.
   */
  public static AccountSyncer newInstance(LocalRepository localRepository, ApiService remoteApi) {
    // A null from the module method raises an exception here instead of being injected.
    return Preconditions.checkNotNullFromProvides(AuthModule.provideAccountSyncer(localRepository, remoteApi));
  }
}
