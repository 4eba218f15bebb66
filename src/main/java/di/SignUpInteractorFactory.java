/*
 * Dagger's factory for SignUpInteractor. It combines the API service, the add-account interactor
 * and a ClassicAuthorization taken from three providers.
 */
package di;

import app.interactor.AddAccountInteractor;
import app.network.ApiService;
import app.signup.ClassicAuthorization;
import app.signup.SignUpInteractor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds SignUpInteractor through AuthModule and depends on a ClassicAuthorization binding being
 * available.
 */
public final class SignUpInteractorFactory implements Factory<SignUpInteractor> {
  private final Provider<ApiService> remoteApiProvider;

  private final Provider<AddAccountInteractor> addAccountInteractorProvider;

  /**
   * Like the other two fields, this is a Provider, so the binding's scoping decides whether get()
   * calls share the instance.
   */
  private final Provider<ClassicAuthorization> classicAuthorizationProvider;

  /**
   * Stores the providers without resolving them.
   */
  public SignUpInteractorFactory(Provider<ApiService> remoteApiProvider,
      Provider<AddAccountInteractor> addAccountInteractorProvider,
      Provider<ClassicAuthorization> classicAuthorizationProvider) {
    this.remoteApiProvider = remoteApiProvider;
    this.addAccountInteractorProvider = addAccountInteractorProvider;
    this.classicAuthorizationProvider = classicAuthorizationProvider;
  }

  @Override
  public SignUpInteractor get() {
    // The three providers are queried on every call and passed in the order AuthModule expects.
    return newInstance(remoteApiProvider.get(), addAccountInteractorProvider.get(), classicAuthorizationProvider.get());
  }

  /**
   * Equivalent to the constructor; the providers are resolved only in get().
   */
  public static SignUpInteractorFactory create(Provider<ApiService> remoteApiProvider,
      Provider<AddAccountInteractor> addAccountInteractorProvider,
      Provider<ClassicAuthorization> classicAuthorizationProvider) {
    return new SignUpInteractorFactory(remoteApiProvider, addAccountInteractorProvider, classicAuthorizationProvider);
  }

  /**
   * Takes resolved instances in the same order that get() passes them, so it works without
   * providers.
   */
  public static SignUpInteractor newInstance(ApiService remoteApi,
      AddAccountInteractor addAccountInteractor, ClassicAuthorization classicAuthorization) {
    // A null from the module method raises an exception here instead of being injected.
    return Preconditions.checkNotNullFromProvides(AuthModule.provideSignUpInteractor(remoteApi, addAccountInteractor, classicAuthorization));
  }
}
