/*
 * Dagger's factory for ClassicAuthorization. Providers for the local repository, the API service,
 * the add-account interactor and a ServiceAuthorizer feed AuthModule.provideClassicAuthorization
 * in that order.
 */
package di;

import app.interactor.AddAccountInteractor;
import app.network.ApiService;
import app.signup.ClassicAuthorization;
import app.signup.ServiceAuthorizer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.repository.LocalRepository;

/**
 * Each get() resolves all four providers and builds a new ClassicAuthorization through AuthModule.
 */
public final class ClassicAuthorizationFactory implements Factory<ClassicAuthorization> {
  /**
   * Each field is a Provider, not an instance, so the scoping of each binding decides whether
   * repeated get() calls share objects.
   */
  private final Provider<LocalRepository> localRepositoryProvider;

  private final Provider<ApiService> remoteApiProvider;

  private final Provider<AddAccountInteractor> addAccountInteractorProvider;

  /**
   * Supplies the ServiceAuthorizer, which is passed as the fourth argument and is called
   * signInInteractor there.
   */
  private final Provider<ServiceAuthorizer> signInInteractorProvider;

  /**
   * The argument order matches the fields and the order in which newInstance passes them on.
   */
  public ClassicAuthorizationFactory(Provider<LocalRepository> localRepositoryProvider,
      Provider<ApiService> remoteApiProvider,
      Provider<AddAccountInteractor> addAccountInteractorProvider,
      Provider<ServiceAuthorizer> signInInteractorProvider) {
    this.localRepositoryProvider = localRepositoryProvider;
    this.remoteApiProvider = remoteApiProvider;
    this.addAccountInteractorProvider = addAccountInteractorProvider;
    this.signInInteractorProvider = signInInteractorProvider;
  }

  @Override
  public ClassicAuthorization get() {
    // All four providers are queried on every call; nothing is memoized in this factory.
    return newInstance(localRepositoryProvider.get(), remoteApiProvider.get(), addAccountInteractorProvider.get(), signInInteractorProvider.get());
  }

  /**
   * Same as calling the constructor; the providers are stored, not resolved, until get().
   */
  public static ClassicAuthorizationFactory create(Provider<LocalRepository> localRepositoryProvider,
      Provider<ApiService> remoteApiProvider,
      Provider<AddAccountInteractor> addAccountInteractorProvider,
      Provider<ServiceAuthorizer> signInInteractorProvider) {
    return new ClassicAuthorizationFactory(localRepositoryProvider, remoteApiProvider, addAccountInteractorProvider, signInInteractorProvider);
  }

  /**
   * Takes resolved instances, so it builds an authorization without any provider; the argument
   * order matches the module call below.
   */
  public static ClassicAuthorization newInstance(LocalRepository localRepository,
      ApiService remoteApi, AddAccountInteractor addAccountInteractor,
      ServiceAuthorizer signInInteractor) {
    // checkNotNullFromProvides throws if the module method returns null, so a null binding fails
    // at injection time.
    return Preconditions.checkNotNullFromProvides(AuthModule.provideClassicAuthorization(localRepository, remoteApi, addAccountInteractor, signInInteractor));
  }
}
