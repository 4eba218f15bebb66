/*
 * Exercises LocalRepository over a fresh Room database in every test. Accounts are added through
 * AddAccountInteractor, which makes the newest one default through ChangeDefaultAccountInteractor;
 * they are then read back, changed, deleted and migrated. open and close bracket each test, and
 * the upgrade test calls open itself after writing an older schema by hand. The static account
 * builder is also used by the end-to-end tests.
 */
package app.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;

import app.account.Account;
import app.account.Authority;
import app.account.Biom;
import app.account.Config;
import app.account.Service;
import app.account.UserInfo;
import app.deleteaccount.DeleteAccountInteractor;
import app.interactor.AddAccountInteractor;
import app.interactor.ChangeDefaultAccountInteractor;
import crypto.EcCrypto;
import crypto.KeyPairKt;
import crypto.PrivateKeyKt;
import crypto.PublicKeyKt;
import database.LocalDatabaseBuilder;
import ecosystem54.android.domain.storage_local.database.LocalDatabase;
import repository.LocalRepositoryBuilder;

import java.security.KeyPair;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LocalRepositoryTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private LocalDatabase database;
    private LocalRepository repository;
    /**
     * Shared by add and by the change and delete tests, so every path updates the default flag
     * through one interactor.
     */
    private ChangeDefaultAccountInteractor changeDefault;

    @Before
    public void open() {
        database = LocalDatabaseBuilder.Companion.create(context);
        repository = LocalRepositoryBuilder.Companion.create(database);
        changeDefault = new ChangeDefaultAccountInteractor(repository);
    }

    @After
    public void close() {
        database.close();
    }

    /**
     * Builds a full account keyed by uuid. It has a fresh EC key pair, an encrypted password, a
     * biom, a config not yet marked default, and two services, s1 and s2, where s2 depends on s1
     * and has an empty about URL.
     */
    public static Account account(String uuid) {
        KeyPair keys = EcCrypto.INSTANCE.generateKeyPair();
        Authority authority = new Authority(uuid, PrivateKeyKt.toHex(KeyPairKt.getPrivateKey(keys)),
                PublicKeyKt.toHex(KeyPairKt.getPublicKey(keys)), null, uuid + "@mail", EcCrypto.INSTANCE.encrypt("pw"),
                new UserInfo("First", "Last", uuid + "@mail", null, null));
        List<Service> services = Arrays.asList(
                new Service(uuid, "s1", "one", "https://one", "t1", 5L, "https://one/auth/", "https://one/about/", null),
                new Service(uuid, "s2", "two", "https://two", "t2", 6L, "https://two/auth/", "", "s1"));
        return new Account(authority, new Biom(uuid, "biom-" + uuid, "Biom"), new Config(uuid, false, "note", true), services);
    }

    private void add(Account account) {
        // blockingAwait rethrows a storage error, so a failed add fails the calling test at once.
        new AddAccountInteractor(repository, changeDefault).add(account).blockingAwait();
    }

    private String defaultUuid() {
        return repository.getDefaultAccount().blockingGet().getAuthority().getUuid();
    }

    @Test
    public void addedAccountComesBackWholeAsTheDefault() throws InterruptedException {
        LiveData<Integer> count = repository.getCount();
        // The LiveData only becomes active and computes its value while it has an observer.
        count.observeForever(value -> { });
        Account account = account("a");
        add(account);

        // The stored account equals the built one, except that its config has become default.
        Account expected = new Account(account.getAuthority(), account.getBiom(), new Config("a", true, "note", true), account.getServices());
        assertEquals(Collections.singletonList(expected), repository.getAccounts().blockingGet());
        assertEquals(expected, repository.getAccount("a").blockingGet());
        assertEquals("a", defaultUuid());
        // The count arrives asynchronously. The loop polls up to 500 times at 10 ms each, about 5
        // seconds, and idles the main looper each round so the posted value reaches the observer.
        for (int i = 0; i < 500 && !Integer.valueOf(1).equals(count.getValue()); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(Integer.valueOf(1), count.getValue());
    }

    @Test
    public void anAccountThatFailsToStoreLeavesNoRows() {
        Account account = account("a");
        // The only service names authority none, which is never stored, so the add is expected to
        // fail. The size check below then requires that none of the account's other rows were
        // kept.
        Account broken = new Account(account.getAuthority(), account.getBiom(), account.getConfig(), Collections.singletonList(
                new Service("none", "s1", "one", "https://one", "t1", 5L, "https://one/auth/", "", null)));
        new AddAccountInteractor(repository, changeDefault).add(broken).test().awaitDone(5, java.util.concurrent.TimeUnit.SECONDS)
                .assertError(Throwable.class);
        assertEquals(0, repository.getAccounts().blockingGet().size());
    }

    @Test
    public void changeMovesTheDefault() {
        add(account("a"));
        add(account("b"));
        // Each add makes the newest account the default, so b takes over from a.
        assertEquals("b", defaultUuid());

        changeDefault.change(repository.getAccount("a").blockingGet()).blockingAwait();
        assertEquals("a", defaultUuid());
        // Changing the default clears the flag on the previous account, leaving one default.
        assertFalse(repository.getAccount("b").blockingGet().getConfig().isDefault());
    }

    @Test
    public void deletingTheDefaultRemovesItsRowsAndMakesAnotherDefault() {
        add(account("a"));
        add(account("b"));

        // Deleting the default b must hand the default to the remaining account a and remove b's
        // rows from every child table.
        new DeleteAccountInteractor(repository, changeDefault).delete(repository.getAccount("b").blockingGet()).blockingAwait();
        assertEquals(1, repository.getAccounts().blockingGet().size());
        assertEquals("a", defaultUuid());
        // A single query sums b's rows in the biom, config and service tables, reusing parameter
        // ?1 three times, so one zero proves that all three are empty.
        try (Cursor rows = database.getOpenHelper().getReadableDatabase().query(
                "SELECT (SELECT COUNT(*) FROM TABLE_BIOM WHERE AUTHORITY_UUID = ?1) + (SELECT COUNT(*) FROM TABLE_CONFIG WHERE AUTHORITY_UUID = ?1)"
                        + " + (SELECT COUNT(*) FROM TABLE_SERVICE WHERE AUTHORITY_UUID = ?1)", new Object[] {"b"})) {
            rows.moveToFirst();
            assertEquals(0, rows.getInt(0));
        }
    }

    @Test
    public void emptyStoreHasNoDefaultAccount() {
        // An empty store signals absence in two ways: getDefaultAccount fails with
        // NoSuchElementException, while getAccount fails with Room's EmptyResultSetException.
        repository.getDefaultAccount().test().awaitDone(5, java.util.concurrent.TimeUnit.SECONDS)
                .assertError(NoSuchElementException.class);
        repository.getAccount("none").test().awaitDone(5, java.util.concurrent.TimeUnit.SECONDS)
                .assertError(androidx.room.EmptyResultSetException.class);
    }

    @Test
    public void updatesAreReadBack() {
        Account account = account("a");
        add(account);
        Service s1 = account.getServices().get(0);

        // Each update completes before the next one starts, and every value asserted below is read
        // back from the database.
        repository.updateAccountWithComment(account, "new note").blockingAwait();
        repository.updateAccountWithApt54(account, "{\"apt\":1}").blockingAwait();
        repository.updateServiceWithDomain(s1, "https://moved").blockingAwait();
        repository.updateBiom(new Biom("a", "biom-2", "Other")).blockingAwait();
        repository.updateService(new Service("a", "s2", "two", "https://two", "t9", 9L, "https://two/auth/", "", "s1")).blockingAwait();
        repository.addService(new Service("a", "s3", "three", "https://three", "t3", 7L, "https://three/auth/", "", null)).blockingAwait();

        Account read = repository.getAccount("a").blockingGet();
        assertEquals("new note", read.getConfig().getComment());
        assertEquals("{\"apt\":1}", read.getAuthority().getApt54());
        assertEquals(new Biom("a", "biom-2", "Other"), read.getBiom());
        // s1 is found by the domain it was moved to, and s2, now holding token t9, is returned as
        // the service that depends on s1.
        assertEquals("s1", repository.getServiceByDomain(account, "https://moved").blockingGet().getUuid());
        assertEquals("t9", repository.getDependedServices(account, "s1").blockingGet().get(0).getToken());
        assertEquals(3, repository.getServices(account).blockingGet().size());
    }

    @Test
    public void olderDatabaseIsUpgradedKeepingItsRows() {
        // The database built in open is closed and its file deleted, so that a version-3 schema
        // can be written by hand under the same name.
        database.close();
        context.deleteDatabase(LocalDatabaseBuilder.NAME);
        Account account = account("a");
        try (SQLiteDatabase old = context.openOrCreateDatabase(LocalDatabaseBuilder.NAME, 0, null)) {
            // These version-3 tables carry fewer columns than a current Service, with no about URL
            // for example, and no biom or config table is created. Reopening must migrate to the
            // current schema.
            old.execSQL("CREATE TABLE TABLE_AUTHORITY (UUID TEXT NOT NULL, PRIVATE_KEY TEXT NOT NULL, PUBLIC_KEY TEXT NOT NULL, APT54 TEXT, PRIMARY KEY(UUID))");
            old.execSQL("CREATE TABLE TABLE_SERVICE (AUTHORITY_UUID TEXT NOT NULL, UUID TEXT NOT NULL, NAME TEXT NOT NULL, DOMAIN TEXT NOT NULL,"
                    + " TOKEN TEXT NOT NULL, AUTH_URL TEXT NOT NULL, PRIMARY KEY(AUTHORITY_UUID, UUID),"
                    + " FOREIGN KEY(AUTHORITY_UUID) REFERENCES TABLE_AUTHORITY(UUID) ON UPDATE CASCADE ON DELETE CASCADE)");
            old.execSQL("INSERT INTO TABLE_AUTHORITY VALUES (?, ?, ?, NULL)", new Object[] {"a",
                    account.getAuthority().getRawPrivateKey(), account.getAuthority().getRawPublicKey()});
            old.execSQL("INSERT INTO TABLE_SERVICE VALUES ('a', 's1', 'one', 'https://one', 't1', 'https://one/auth/')");
            // The user version 3 tells Room which migrations to run when open reopens the file.
            old.setVersion(3);
        }
        open();
        database.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO TABLE_BIOM VALUES ('a', 'b', NULL)");
        // The biom and config rows are written by hand after the upgrade, so that
        // getDefaultAccount below has a whole account to return.
        database.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO TABLE_CONFIG VALUES ('a', 1, NULL, 0)");

        Account read = repository.getDefaultAccount().blockingGet();
        assertEquals(account.getAuthority().getRawPublicKey(), read.getAuthority().getRawPublicKey());
        Service service = read.getServices().get(0);
        assertEquals("t1", service.getToken());
        // The migration leaves the missing about URL as an empty string, and the migrated service
        // reports itself expired.
        assertEquals("", service.getAboutUrl());
        assertTrue(service.isExpired());
    }
}
