/*
 * Static provider methods build the object graph: the local database from the app, the repository
 * from that database, and the account interactors from the repository. The delete and add
 * interactors also need a ChangeDefaultAccountInteractor, so it must be built before them. The
 * private constructor stops instantiation, leaving the class a holder of static methods.
 */
package app.di4;

import database.LocalDatabaseBuilder;

import ecosystem54.android.App;
import ecosystem54.android.domain.storage_local.database.LocalDatabase;

import app.deleteaccount.DeleteAccountInteractor;
import app.interactor.AddAccountInteractor;
import app.interactor.ChangeDefaultAccountInteractor;

import app.repository.LocalRepository;
import repository.LocalRepositoryBuilder;

public final class AppModule {

    private AppModule(){}

    public static LocalDatabase provideLocalDatabase(App app) {
        // LocalDatabaseBuilder.Companion is the Kotlin companion object, reached from Java through
        // this field to call its create factory.
        return LocalDatabaseBuilder.Companion.create(app);
    }

    public static LocalRepository provideLocalRepository(LocalDatabase localDatabase) {
        // The repository is built from whatever database the caller passes, so the same database
        // instance can back several repositories.
        return LocalRepositoryBuilder.Companion.create(localDatabase);
    }

    /**
     * DeleteAccountInteractor and AddAccountInteractor both take the repository and this interactor; each
     * provider call builds a new object.
     */
    public static ChangeDefaultAccountInteractor provideChangeDefaultAccountInteractor(LocalRepository localRepository) {
        return new ChangeDefaultAccountInteractor(localRepository);
    }

    public static DeleteAccountInteractor provideDeleteAccountInteractor(LocalRepository localRepository, ChangeDefaultAccountInteractor changeDefaultAccountInteractor) {
        return new DeleteAccountInteractor(localRepository, changeDefaultAccountInteractor);
    }

    public static AddAccountInteractor provideAddAccountInteractor(LocalRepository localRepository, ChangeDefaultAccountInteractor changeDefaultAccountInteractor) {
        return new AddAccountInteractor(localRepository, changeDefaultAccountInteractor);
    }
}
