package app.di4;

import account.ChangeDefaultAccount;
import account.ChangeDefaultAccountInteractor;

import binding.Checks;
import binding.Factory;

import repository.LocalRepository;

import supply.Provider;

/**
 * Holds providers, not instances, so each get() asks both providers again and builds a new
 * ChangeDefaultAccount.
 */
public final class ChangeDefaultAccountFactory implements Factory<ChangeDefaultAccount> {
   private final Provider<LocalRepository> localRepoProvider;
   private final Provider<ChangeDefaultAccountInteractor> interactorProvider;

   public ChangeDefaultAccountFactory(Provider<LocalRepository> localRepoProvider, Provider<ChangeDefaultAccountInteractor> interactorProvider) {
      this.localRepoProvider = localRepoProvider;
      this.interactorProvider = interactorProvider;
   }

   /**
    * Equivalent to the constructor.
    */
   public static ChangeDefaultAccountFactory create(Provider<LocalRepository> localRepoProvider, Provider<ChangeDefaultAccountInteractor> interactorProvider) {
      return new ChangeDefaultAccountFactory(localRepoProvider, interactorProvider);
   }

   public static ChangeDefaultAccount newInstance(LocalRepository localRepository, ChangeDefaultAccountInteractor interactor) {
      return Checks.checkNotNull(AppModule.provideChangeDefaultAccount(localRepository, interactor));
   }

   @Override
   public ChangeDefaultAccount get() {
      // The repository provider is called before the interactor provider.
      return newInstance(this.localRepoProvider.get(), this.interactorProvider.get());
   }
}
