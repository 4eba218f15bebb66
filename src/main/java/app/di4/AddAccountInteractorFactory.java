/*
 * Connects the repository provider and the default-account interactor provider to AppModule's
 * provider method for AddAccountInteractor. get resolves both providers, newInstance passes the
 * values to AppModule.provideAddAccountInteractor, and the precondition check turns a null result
 * into a NullPointerException. Apart from the two providers, no state is shared between calls.
 */
package app.di4;

import app.interactor.AddAccountInteractor;
import app.interactor.ChangeDefaultAccountInteractor;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import app.repository.LocalRepository;

import javax.inject.Provider;

/**
 * Holds providers, not instances, so each get() asks both providers again and builds a new
 * AddAccountInteractor.
 */
public final class AddAccountInteractorFactory implements Factory<AddAccountInteractor> {
   private final Provider<LocalRepository> localRepoProvider;
   private final Provider<ChangeDefaultAccountInteractor> interactorProvider;

   public AddAccountInteractorFactory(Provider<LocalRepository> localRepoProvider, Provider<ChangeDefaultAccountInteractor> interactorProvider) {
      this.localRepoProvider = localRepoProvider;
      this.interactorProvider = interactorProvider;
   }

   /**
    * Equivalent to the constructor.
    */
   public static AddAccountInteractorFactory create(Provider<LocalRepository> localRepoProvider, Provider<ChangeDefaultAccountInteractor> interactorProvider) {
      return new AddAccountInteractorFactory(localRepoProvider, interactorProvider);
   }

   /**
    * Usable without providers when both values are already at hand. AppModule does the
    * construction, so changes to how the interactor is built belong there.
    */
   public static AddAccountInteractor newInstance(LocalRepository localRepository, ChangeDefaultAccountInteractor interactor) {
      return Preconditions.checkNotNullFromProvides(AppModule.provideAddAccountInteractor(localRepository, interactor));
   }

   @Override
   public AddAccountInteractor get() {
      // The repository provider is called before the interactor provider.
      return newInstance(this.localRepoProvider.get(), this.interactorProvider.get());
   }
}
