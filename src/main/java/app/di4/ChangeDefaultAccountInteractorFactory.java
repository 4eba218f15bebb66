package app.di4;

import account.ChangeDefaultAccountInteractor;

import binding.Checks;
import binding.Factory;

import repository.LocalRepository;

import supply.Provider;

/**
 * Holds a provider, so each get() resolves the repository again and builds a new interactor.
 */
public final class ChangeDefaultAccountInteractorFactory implements Factory<ChangeDefaultAccountInteractor> {
   private final Provider<LocalRepository> localRepoProvider;

   public ChangeDefaultAccountInteractorFactory(Provider<LocalRepository> localRepoProvider) {
      this.localRepoProvider = localRepoProvider;
   }

   public static ChangeDefaultAccountInteractorFactory create(Provider<LocalRepository> localRepoProvider) {
      return new ChangeDefaultAccountInteractorFactory(localRepoProvider);
   }

   /**
    * The result passes through Checks.checkNotNull before being returned.
    */
   public static ChangeDefaultAccountInteractor newInstance(LocalRepository localRepository) {
      return Checks.checkNotNull(AppModule.provideChangeDefaultAccountInteractor(localRepository));
   }

   @Override
   public ChangeDefaultAccountInteractor get() {
      return newInstance(this.localRepoProvider.get());
   }
}
