package app.di4;

import account.AccountUseCase;
import account.ChangeDefaultAccountInteractor;

import binding.Checks;
import binding.Factory;

import repository.LocalRepository;

import supply.Provider;

/**
 * Holds providers, not instances, so each get() asks both again and builds a new AccountUseCase.
 */
public final class AccountUseCaseFactory implements Factory<AccountUseCase> {
   private final Provider<LocalRepository> localRepoProvider;
   private final Provider<ChangeDefaultAccountInteractor> interactorProvider;

   public AccountUseCaseFactory(Provider<LocalRepository> localRepoProvider, Provider<ChangeDefaultAccountInteractor> interactorProvider) {
      this.localRepoProvider = localRepoProvider;
      this.interactorProvider = interactorProvider;
   }

   public static AccountUseCaseFactory create(Provider<LocalRepository> localRepoProvider, Provider<ChangeDefaultAccountInteractor> interactorProvider) {
      return new AccountUseCaseFactory(localRepoProvider, interactorProvider);
   }

   public static AccountUseCase newInstance(LocalRepository localRepository, ChangeDefaultAccountInteractor interactor) {
      return Checks.checkNotNull(AppModule.provideAccountUseCase(localRepository, interactor));
   }

   @Override
   public AccountUseCase get() {
      // The repository provider is called before the interactor provider.
      return newInstance(this.localRepoProvider.get(), this.interactorProvider.get());
   }
}
