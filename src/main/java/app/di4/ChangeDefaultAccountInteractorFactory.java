/*
 * Dagger factory producing a ChangeDefaultAccountInteractor: each get pulls a LocalRepository from
 * its provider and passes it to the AppModule provider method. Nothing is cached, so every get
 * yields a new interactor; the static newInstance gives the same construction without a provider.
 */
package app.di4;

import app.interactor.ChangeDefaultAccountInteractor;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import app.repository.LocalRepository;

import javax.inject.Provider;

public final class ChangeDefaultAccountInteractorFactory implements Factory<ChangeDefaultAccountInteractor> {
   /**
    * Stored rather than resolved at construction, so the repository is fetched only when get runs.
    */
   private final Provider<LocalRepository> localRepoProvider;

   public ChangeDefaultAccountInteractorFactory(Provider<LocalRepository> localRepoProvider) {
      this.localRepoProvider = localRepoProvider;
   }

   public static ChangeDefaultAccountInteractorFactory create(Provider<LocalRepository> localRepoProvider) {
      return new ChangeDefaultAccountInteractorFactory(localRepoProvider);
   }

   /**
    * The result passes through Preconditions.checkNotNullFromProvides before being returned.
    */
   public static ChangeDefaultAccountInteractor newInstance(LocalRepository localRepository) {
      return Preconditions.checkNotNullFromProvides(AppModule.provideChangeDefaultAccountInteractor(localRepository));
   }

   @Override
   public ChangeDefaultAccountInteractor get() {
      return newInstance(this.localRepoProvider.get());
   }
}
