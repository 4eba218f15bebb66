/*
 * Feeds the repository and ChangeDefaultAccountInteractor providers into
 * AppModule.provideDeleteAccountInteractor. get resolves both, newInstance makes the module call,
 * and the precondition check turns a null from the module into a NullPointerException. The factory
 * itself keeps only the two providers.
 */
package app.di4;

import app.deleteaccount.DeleteAccountInteractor;
import app.interactor.ChangeDefaultAccountInteractor;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import app.repository.LocalRepository;

import javax.inject.Provider;

/**
 * Holds providers, not instances, so each get() asks both again and builds a new DeleteAccountInteractor.
 */
public final class DeleteAccountInteractorFactory implements Factory<DeleteAccountInteractor> {
   private final Provider<LocalRepository> localRepoProvider;
   private final Provider<ChangeDefaultAccountInteractor> interactorProvider;

   public DeleteAccountInteractorFactory(Provider<LocalRepository> localRepoProvider, Provider<ChangeDefaultAccountInteractor> interactorProvider) {
      this.localRepoProvider = localRepoProvider;
      this.interactorProvider = interactorProvider;
   }

   /**
    * Returns a new factory on every call, the same as calling the constructor.
    */
   public static DeleteAccountInteractorFactory create(Provider<LocalRepository> localRepoProvider, Provider<ChangeDefaultAccountInteractor> interactorProvider) {
      return new DeleteAccountInteractorFactory(localRepoProvider, interactorProvider);
   }

   /**
    * Static path for callers that already hold both objects; AppModule, not this class, decides
    * how the interactor is put together.
    */
   public static DeleteAccountInteractor newInstance(LocalRepository localRepository, ChangeDefaultAccountInteractor interactor) {
      return Preconditions.checkNotNullFromProvides(AppModule.provideDeleteAccountInteractor(localRepository, interactor));
   }

   @Override
   public DeleteAccountInteractor get() {
      // The repository provider is called before the interactor provider.
      return newInstance(this.localRepoProvider.get(), this.interactorProvider.get());
   }
}
