/*
 * Dagger factory that builds AccountsViewModel from three providers. get reads each provider once
 * per call and passes the values to newInstance, so every call yields a new view model. Whether
 * the dependencies are shared between view models depends on how the providers are scoped. create
 * wraps providers, and newInstance builds directly from ready values.
 */
package accounts;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.interactor.ChangeDefaultAccountInteractor;

import app.accounts.AccountsNavigator;

import app.repository.LocalRepository;

public final class AccountsViewModel_Factory implements Factory<AccountsViewModel> {
   private final Provider<LocalRepository> localRepositoryProvider;
   private final Provider<ChangeDefaultAccountInteractor> changeDefaultAccountInteractorProvider;
   private final Provider<AccountsNavigator> accountsNavigatorProvider;

   public AccountsViewModel_Factory(Provider<LocalRepository> localRepositoryProvider, Provider<ChangeDefaultAccountInteractor> changeDefaultAccountInteractorProvider, Provider<AccountsNavigator> accountsNavigatorProvider) {
      this.localRepositoryProvider = localRepositoryProvider;
      this.changeDefaultAccountInteractorProvider = changeDefaultAccountInteractorProvider;
      this.accountsNavigatorProvider = accountsNavigatorProvider;
   }

   @Override
   public AccountsViewModel get() {
      // Providers are queried in the constructor's parameter order and must not return null, since
      // the view model checks each argument.
      return newInstance(this.localRepositoryProvider.get(), this.changeDefaultAccountInteractorProvider.get(), this.accountsNavigatorProvider.get());
   }

   /**
    * Only stores the providers; nothing is resolved until get is called.
    */
   public static AccountsViewModel_Factory create(Provider<LocalRepository> localRepositoryProvider, Provider<ChangeDefaultAccountInteractor> changeDefaultAccountInteractorProvider, Provider<AccountsNavigator> accountsNavigatorProvider) {
      return new AccountsViewModel_Factory(localRepositoryProvider, changeDefaultAccountInteractorProvider, accountsNavigatorProvider);
   }

   public static AccountsViewModel newInstance(LocalRepository localRepository, ChangeDefaultAccountInteractor changeDefaultAccountInteractor, AccountsNavigator accountsNavigator) {
      return new AccountsViewModel(localRepository, changeDefaultAccountInteractor, accountsNavigator);
   }
}
