/*
 * Wraps the Room DAOs in Rx types: reads return Single or LiveData, writes return Completable, and
 * most calls are keyed by the account's authority UUID. Each call subscribes on the io scheduler
 * defined below. AddAccountInteractor and ChangeDefaultAccountInteractor combine these calls
 * inside inTransaction, and ServiceAuthorizer reads services through them and stores their tokens.
 */
package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.account.Account
import app.account.Biom
import app.account.Service
import ecosystem54.android.domain.storage_local.database.LocalDatabase
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * The accounts store. Every call runs on the io scheduler, since Room refuses the main thread; inside
 * [inTransaction] it stays on the transaction's thread, which holds the database connection.
 */
class LocalRepository(private val database: LocalDatabase) {

    /**
     * A task scheduled while the calling thread holds an open transaction runs right there, on the
     * thread that owns the transaction; every other task is handed to Schedulers.io(). isOpen is
     * checked first, so a closed database always takes the io path.
     */
    private val io = Schedulers.from { task ->
        if (database.isOpen && database.inTransaction()) task.run() else Schedulers.io().scheduleDirect(task)
    }

    /** Runs the writes as one transaction: readers and the count see them only once all are stored. */
    fun inTransaction(writes: Completable): Completable =
        Completable.fromAction { database.runInTransaction { writes.blockingAwait() } }.subscribeOn(Schedulers.io())

    fun getAccounts(): Single<List<Account>> = database.itemRepository().getAll().subscribeOn(io)

    /** Fails with NoSuchElementException when no account is the default. */
    fun getDefaultAccount(): Single<Account> = getAccounts().map { accounts -> accounts.first { it.config.isDefault } }

    fun getAccount(uuid: String): Single<Account> = database.itemRepository().getById(uuid).subscribeOn(io)

    /** Live number of stored accounts; a write that leaves the number as it was gives no new value. */
    fun getCount(): LiveData<Int> = Transformations.distinctUntilChanged(database.itemRepository().count)

    fun getServices(account: Account): Single<List<Service>> =
        database.serviceDao().findEntriesByAuthority(account.authority.uuid).subscribeOn(io)

    fun getServiceByDomain(account: Account, domain: String): Single<Service> =
        database.serviceDao().findEntryByDomain(account.authority.uuid, domain).subscribeOn(io)

    fun getDependedServices(account: Account, serviceUuid: String): Single<List<Service>> =
        database.serviceDao().findEntries(account.authority.uuid, serviceUuid).subscribeOn(io)

    /** Inserts the service, or replaces the one with the same authority and UUID. */
    fun addService(service: Service): Completable = database.serviceDao().insertEntry(service).subscribeOn(io)

    fun updateService(service: Service): Completable = database.serviceDao().updateEntry(service).subscribeOn(io)

    fun updateServiceWithDomain(service: Service, domain: String): Completable =
        database.serviceDao().updateEntryDomain(service.authorityUUID, service.uuid, domain).subscribeOn(io)

    fun updateBiom(biom: Biom): Completable = database.biomDao().update(biom).subscribeOn(io)

    fun updateAccountWithApt54(account: Account, apt54: String): Completable =
        database.itemRepository().updateApt54(account.authority.uuid, apt54).subscribeOn(io)

    fun updateAccountWithComment(account: Account, comment: String?): Completable =
        database.configDao().updateComment(account.authority.uuid, comment).subscribeOn(io)

    /**
     * The flag is stored as 1 or 0; ChangeDefaultAccountInteractor calls this once for every
     * stored account.
     */
    fun updateAccountDefault(account: Account, isDefault: Boolean): Completable =
        database.configDao().updateDefault(account.authority.uuid, if (isDefault) 1 else 0).subscribeOn(io)

    /** Stores the authority, then its biom, config and services. */
    fun addAccount(account: Account): Completable = database.itemRepository().save(account.authority)
        .andThen(database.biomDao().insert(account.biom))
        .andThen(database.configDao().insert(account.config))
        .andThen(Completable.concat(account.services.map { database.serviceDao().insertEntry(it) }))
        .subscribeOn(io)

    /** Removes the authority; its biom, config and services go with it by cascade. */
    fun deleteAccount(account: Account): Completable = database.itemRepository().remove(account.authority).subscribeOn(io)
}
