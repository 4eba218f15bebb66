/*
 * Dagger factory for LocalDatabase: each get asks the App provider for the app and builds a
 * database through AppModule, throwing if that provider method returns null.
 */
package app.di4;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import ecosystem54.android.App;
import ecosystem54.android.domain.storage_local.database.LocalDatabase;

import javax.inject.Provider;

public final class LocalDatabaseFactory implements Factory<LocalDatabase> {
   private final Provider<App> appProvider;

   public LocalDatabaseFactory(Provider<App> appProvider) {
      this.appProvider = appProvider;
   }

   public static LocalDatabaseFactory create(Provider<App> appProvider) {
      return new LocalDatabaseFactory(appProvider);
   }

   public static LocalDatabase newInstance(App app) {
      return Preconditions.checkNotNullFromProvides(AppModule.provideLocalDatabase(app));
   }

   @Override
   public LocalDatabase get() {
      // Nothing is cached here, so each call runs the database builder again.
      return newInstance(this.appProvider.get());
   }
}
