/*
 * Dagger factory for LocalRepository that fetches a LocalDatabase from its provider on each get
 * and hands it to AppModule.provideLocalRepository, throwing if the result is null. Nothing is
 * cached, so each get builds a new repository.
 */
package app.di4;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import ecosystem54.android.domain.storage_local.database.LocalDatabase;

import app.repository.LocalRepository;

import javax.inject.Provider;

public final class LocalRepositoryFactory implements Factory<LocalRepository> {
   /**
    * Stored, not resolved, in the constructor, so the database is obtained only when get runs.
    */
   private final Provider<LocalDatabase> databaseProvider;

   public LocalRepositoryFactory(Provider<LocalDatabase> databaseProvider) {
      this.databaseProvider = databaseProvider;
   }

   public static LocalRepositoryFactory create(Provider<LocalDatabase> databaseProvider) {
      return new LocalRepositoryFactory(databaseProvider);
   }

   /**
    * The result passes through Preconditions.checkNotNullFromProvides before being returned.
    */
   public static LocalRepository newInstance(LocalDatabase database) {
      return Preconditions.checkNotNullFromProvides(AppModule.provideLocalRepository(database));
   }

   @Override
   public LocalRepository get() {
      return newInstance(this.databaseProvider.get());
   }
}
