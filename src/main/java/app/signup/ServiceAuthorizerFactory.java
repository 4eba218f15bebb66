/*
 * Unlike the singleton factories, this one keeps providers and builds a new ServiceAuthorizer on
 * every get(), asking each provider at that moment. Whether the api and repository are shared
 * therefore depends on what the providers return. create() returns a new factory on each call.
 */
package app.signup;

import app.network.ApiService;
import app.repository.LocalRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceAuthorizerFactory implements Factory<ServiceAuthorizer> {
  private final Provider<ApiService> remoteApiProvider;

  private final Provider<LocalRepository> localRepositoryProvider;

  public ServiceAuthorizerFactory(Provider<ApiService> remoteApiProvider,
      Provider<LocalRepository> localRepositoryProvider) {
    this.remoteApiProvider = remoteApiProvider;
    this.localRepositoryProvider = localRepositoryProvider;
  }

  @Override
  public ServiceAuthorizer get() {
    return new ServiceAuthorizer(remoteApiProvider.get(), localRepositoryProvider.get());
  }

  public static ServiceAuthorizerFactory create(Provider<ApiService> remoteApiProvider,
      Provider<LocalRepository> localRepositoryProvider) {
    return new ServiceAuthorizerFactory(remoteApiProvider, localRepositoryProvider);
  }
}
