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
public final class AccountInteractorFactory implements Factory<SignUpInteractor> {
  private final Provider<ApiService> remoteApiProvider;

  private final Provider<AddAccountInteractor> addAccountInteractorProvider;

  private final Provider<ClassicAuthorization> authorizeInteractorProvider;

  public AccountInteractorFactory(Provider<ApiService> remoteApiProvider,
      Provider<AddAccountInteractor> addAccountInteractorProvider,
      Provider<ClassicAuthorization> authorizeInteractorProvider) {
    this.remoteApiProvider = remoteApiProvider;
    this.addAccountInteractorProvider = addAccountInteractorProvider;
    this.authorizeInteractorProvider = authorizeInteractorProvider;
  }

  @Override
  public SignUpInteractor get() {
    // The three providers are queried on every call and passed in the order AuthModule expects.
    return newInstance(remoteApiProvider.get(), addAccountInteractorProvider.get(), authorizeInteractorProvider.get());
  }

  public static AccountInteractorFactory create(Provider<ApiService> remoteApiProvider,
      Provider<AddAccountInteractor> addAccountInteractorProvider,
      Provider<ClassicAuthorization> authorizeInteractorProvider) {
    return new AccountInteractorFactory(remoteApiProvider, addAccountInteractorProvider, authorizeInteractorProvider);
  }

  public static SignUpInteractor newInstance(ApiService remoteApi,
      AddAccountInteractor addAccountInteractor, ClassicAuthorization authorizeInteractor) {
    // A null from the module method raises an exception here instead of being injected.
    return Preconditions.checkNotNullFromProvides(AuthModule.provideAccountInteractor(remoteApi, addAccountInteractor, authorizeInteractor));
  }
}
