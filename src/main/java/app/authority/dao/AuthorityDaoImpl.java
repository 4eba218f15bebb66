/*
 * Reads and writes authority records through Room, keeping each record as one TABLE_AUTHORITY row
 * and returning it as an Account joined with its Biom, Config and Service rows from three other
 * tables. Writes go through prebuilt insert, delete and update statements, each run inside its own
 * transaction within a Completable. Reads use a two-pass pattern on one cursor. The first pass
 * collects the UUIDs, loadBiom, loadConfig and loadServices fetch the related rows for all of them
 * by AUTHORITY_UUID, and the second pass builds one Account per row. getCount instead feeds a
 * LiveData that reruns whenever TABLE_AUTHORITY changes.
 */
package app.authority.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.collection.ArrayMap;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import app.account.Account;
import app.account.Authority;
import app.account.Biom;
import app.account.Config;
import app.account.Service;
import app.account.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Single;

import app.db.access.SqlQuery;
import app.db.access.CallableRx;
import app.db.access.SharedStatement;

/**
 * Implements ItemRepository over one RoomDatabase. In every public method the database work sits
 * inside a Callable, which runs only when the returned Completable, Single or LiveData is
 * subscribed to or observed. The adapters and the shared statement are built once in the
 * constructor and reused by every call.
 */
public final class AuthorityDaoImpl implements ItemRepository {

    /**
     * Shared by the adapters, the statements and every query. It is also the source of the
     * transactions and of the invalidation tracker that getCount listens to.
     */
    private final RoomDatabase database;

    /**
     * Writes a whole Authority, including the five UserInfo columns, as one row. Only save uses
     * it.
     */
    private final EntityInsertionAdapter<Authority> insertAdapter;

    /**
     * Deletes by UUID alone, so every other field of the passed Authority is ignored. Only remove
     * uses it.
     */
    private final EntityDeletionOrUpdateAdapter<Authority> deleteAdapter;

    /**
     * Reusable UPDATE for the APT54 column. updateApt54 borrows it and hands it back around each
     * execution.
     */
    private final SharedStatement apt54Statement;


    /**
     * Only creates the adapter and statement objects; the SQL of each one is supplied through its
     * createQuery override.
     */
    public AuthorityDaoImpl(RoomDatabase database) {
        this.database = database;

        SharedStatement firstNameStatement;
        SharedStatement lastNameStatement;
        SharedStatement emailStatement;
        SharedStatement addressStatement;
        SharedStatement phoneStatement;

        // The column order in the INSERT fixes the bind positions. UUID is 1, the two keys are 2
        // and 3, APT54 is 4, LOGIN is 5 and PASSWORD is 6, then the five UserInfo fields take 7 to
        // 11, so reordering columns here means renumbering every bind call below.
        insertAdapter = new EntityInsertionAdapter<Authority>(database) {

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict fail the statement with an exception
                // instead of replacing or skipping the row. save lets that exception leave its
                // transaction unmarked.
                return "INSERT OR ABORT INTO `TABLE_AUTHORITY` (" +
                    "`UUID`,`PRIVATE_KEY`,`PUBLIC_KEY`,`APT54`,`LOGIN`,`PASSWORD`," +
                    "`FIRST_NAME`,`LAST_NAME`,`EMAIL`,`ADDRESS`,`PHONE`) " +
                    "VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Authority entity) {

                // Each field binds either its string or NULL, so a null getter never reaches
                // bindString.
                if (entity.getUuid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUuid());
                }

                if (entity.getRawPrivateKey() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getRawPrivateKey());
                }

                if (entity.getRawPublicKey() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getRawPublicKey());
                }

                if (entity.getApt54() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getApt54());
                }

                if (entity.getLogin() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getLogin());
                }

                if (entity.getRawPsw() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getRawPsw());
                }

                // UserInfo is not a table of its own; its five fields are stored as columns 7 to
                // 11 of the same row.
                final UserInfo userInfo = entity.getUserInfo();
                if (userInfo != null) {

                    if (userInfo.getFirstName() == null) {
                        statement.bindNull(7);
                    } else {
                        statement.bindString(7, userInfo.getFirstName());
                    }

                    if (userInfo.getLastName() == null) {
                        statement.bindNull(8);
                    } else {
                        statement.bindString(8, userInfo.getLastName());
                    }

                    if (userInfo.getEmail() == null) {
                        statement.bindNull(9);
                    } else {
                        statement.bindString(9, userInfo.getEmail());
                    }

                    if (userInfo.getAddress() == null) {
                        statement.bindNull(10);
                    } else {
                        statement.bindString(10, userInfo.getAddress());
                    }

                    if (userInfo.getPhone() == null) {
                        statement.bindNull(11);
                    } else {
                        statement.bindString(11, userInfo.getPhone());
                    }

                } else {
                    // A missing UserInfo is stored as five NULLs. The readers in getAll and
                    // getById turn five NULL columns back into a null UserInfo, so a saved
                    // UserInfo whose five fields are all null also comes back as null.
                    statement.bindNull(7);
                    statement.bindNull(8);
                    statement.bindNull(9);
                    statement.bindNull(10);
                    statement.bindNull(11);
                }
            }
        };

        deleteAdapter = new EntityDeletionOrUpdateAdapter<Authority>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `TABLE_AUTHORITY` WHERE `UUID` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Authority entity) {
                // A null UUID binds NULL, and in SQL `UUID = NULL` is never true, so such an
                // entity deletes nothing.
                if (entity.getUuid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUuid());
                }

            }
        };

        // Parameter 1 is the new APT54 value and parameter 2 is the UUID. updateApt54 binds them in
        // this order.
        apt54Statement = new SharedStatement(database) {
            @Override
            public String createQuery() {
                final String query = "UPDATE TABLE_AUTHORITY SET APT54 = ? WHERE UUID = ?";
                return query;
            }
        };

        firstNameStatement = new SharedStatement(database) {
            @Override
            public String createQuery() {
                final String query = "UPDATE TABLE_AUTHORITY SET FIRST_NAME = ? WHERE UUID = ?";
                return query;
            }
        };

        lastNameStatement = new SharedStatement(database) {
            @Override
            public String createQuery() {
                final String query = "UPDATE TABLE_AUTHORITY SET LAST_NAME = ? WHERE UUID = ?";
                return query;
            }
        };

        emailStatement = new SharedStatement(database) {
            @Override
            public String createQuery() {
                final String query = "UPDATE TABLE_AUTHORITY SET EMAIL = ? WHERE UUID = ?";
                return query;
            }
        };

        addressStatement = new SharedStatement(database) {
            @Override
            public String createQuery() {
                final String query = "UPDATE TABLE_AUTHORITY SET ADDRESS = ? WHERE UUID = ?";
                return query;
            }
        };

        phoneStatement = new SharedStatement(database) {
            @Override
            public String createQuery() {
                final String query = "UPDATE TABLE_AUTHORITY SET PHONE = ? WHERE UUID = ?";
                return query;
            }
        };
    }

    /**
     * Fills biomMap in place. The caller passes keys mapped to null, and each key that has a row
     * in TABLE_BIOM ends up mapped to a Biom built from that row, while keys with no row keep
     * null. When several rows share a key, the row read last overwrites the earlier ones.
     */
    private void loadBiom(ArrayMap<String, Biom> biomMap) {
        final Set<String> __mapKeySet = biomMap.keySet();
        // With no keys there is nothing to ask for, so no query is made and the map is left as it
        // is.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // SQLite caps how many ? parameters one statement may bind, and
        // RoomDatabase.MAX_BIND_PARAMETER_CNT holds that cap. A larger map is therefore split into
        // chunks of at most that size, each loaded by a recursive call. With the limit at 999 and
        // 2,500 keys, the calls get 999, 999 and 502 keys.
        if (biomMap.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // recursively load
            ArrayMap<String, Biom> __tmpBiomMap =
                new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int __tmpIndex = 0;
            int __mapIndex = 0;
            final int __limit = biomMap.size();
            while (__mapIndex < __limit) {
                // Each chunk receives only the keys, mapped to null, which is the input form the
                // recursive call expects.
                __tmpBiomMap.put(biomMap.keyAt(__mapIndex), null);
                ++__mapIndex;
                ++__tmpIndex;
                if (__tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    loadBiom(__tmpBiomMap);
                    // The recursive call fills the chunk, not biomMap, so its results are copied
                    // back here; putAll overwrites the null placeholders under the same keys.
                    biomMap.putAll((Map<String, Biom>) __tmpBiomMap);
                    // A fresh chunk is started because the filled one has just been merged.
                    // Reusing it would send those keys again in the next query.
                    __tmpBiomMap = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    __tmpIndex = 0;
                }
            }
            // Loads the last partial chunk. When the key count is an exact multiple of the limit,
            // __tmpIndex is 0 here and nothing is left to load.
            if (__tmpIndex > 0) {
                loadBiom(__tmpBiomMap);
                biomMap.putAll((Map<String, Biom>) __tmpBiomMap);
            }
            return;
        }
        // Builds `IN (?,?,...)` with one placeholder per key; three keys, for example, give `IN
        // (?,?,?)`.
        StringBuilder queryBuilder = StringUtil.newStringBuilder();
        queryBuilder.append("SELECT `AUTHORITY_UUID`,`UUID`,`NAME` FROM `TABLE_BIOM` WHERE `AUTHORITY_UUID` IN (");
        final int __inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(queryBuilder, __inputSize);
        queryBuilder.append(")");
        final String _sql = queryBuilder.toString();
        // The argument count must equal the placeholder count. There are no other parameters in
        // the query, hence the 0.
        final int _argCount = 0 + __inputSize;
        final SqlQuery _statement = SqlQuery.acquire(_sql, _argCount);
        // Bind positions start at 1 and follow the key set's iteration order. A null key binds
        // NULL, which no row can match through IN because a comparison with NULL is never true.
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The finally block closes this cursor on every path, including the early return and an
        // exception while building an entry.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "AUTHORITY_UUID");
            // Without an AUTHORITY_UUID column no row can be matched to a key, so the method
            // returns with every value still null.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfAuthorityUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTHORITY_UUID");
            final int _cursorIndexOfUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "UUID");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
            while (_cursor.moveToNext()) {
                // _itemKeyIndex and _cursorIndexOfAuthorityUUID name the same column. The map key
                // and the Biom's own authority UUID therefore hold the same string.
                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                // Only keys that were asked for are filled; a row whose key is not in the map is
                // skipped.
                if (biomMap.containsKey(_tmpKey)) {
                    final Biom _item_1;
                    final String _tmpAuthorityUUID;
                    if (_cursor.isNull(_cursorIndexOfAuthorityUUID)) {
                        _tmpAuthorityUUID = null;
                    } else {
                        _tmpAuthorityUUID = _cursor.getString(_cursorIndexOfAuthorityUUID);
                    }
                    final String _tmpUUID;
                    if (_cursor.isNull(_cursorIndexOfUUID)) {
                        _tmpUUID = null;
                    } else {
                        _tmpUUID = _cursor.getString(_cursorIndexOfUUID);
                    }
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    _item_1 = new Biom(_tmpAuthorityUUID,_tmpUUID,_tmpName);
                    // put replaces the null placeholder. A second row for the same key would
                    // replace this Biom.
                    biomMap.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Same contract as loadBiom, for TABLE_CONFIG. Keys mapped to null go in, and each key with a
     * row comes out mapped to a Config, with the last row winning for a repeated key. Chunking and
     * the copy-back through putAll follow the same steps.
     */
    private void loadConfig(ArrayMap<String, Config> configMap) {
        final Set<String> __mapKeySet = configMap.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Chunked for the same bind-parameter limit as in loadBiom, with recursive calls of at
        // most MAX_BIND_PARAMETER_CNT keys each.
        if (configMap.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // recursively load
            ArrayMap<String, Config> __tmpConfigMap =
                new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int __tmpIndex = 0;
            int __mapIndex = 0;
            final int __limit = configMap.size();
            while (__mapIndex < __limit) {
                __tmpConfigMap.put(configMap.keyAt(__mapIndex), null);
                ++__mapIndex;
                ++__tmpIndex;
                if (__tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    loadConfig(__tmpConfigMap);
                    // The recursive call filled only the chunk, so its Config values are copied
                    // back over the null placeholders in configMap.
                    configMap.putAll((Map<String, Config>) __tmpConfigMap);
                    __tmpConfigMap = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    __tmpIndex = 0;
                }
            }
            if (__tmpIndex > 0) {
                loadConfig(__tmpConfigMap);
                configMap.putAll((Map<String, Config>) __tmpConfigMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `AUTHORITY_UUID`,`IS_DEFAULT`,`COMMENT`,`IS_CLASSIC` FROM `TABLE_CONFIG` WHERE `AUTHORITY_UUID` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final SqlQuery _statement = SqlQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "AUTHORITY_UUID");
            // Without the key column nothing can be matched, so every Config stays null.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfAuthorityUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTHORITY_UUID");
            final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_DEFAULT");
            final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "COMMENT");
            final int _cursorIndexOfIsClassic = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_CLASSIC");
            while (_cursor.moveToNext()) {
                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                if (configMap.containsKey(_tmpKey)) {
                    final Config _item_1;
                    final String _tmpAuthorityUUID;
                    if (_cursor.isNull(_cursorIndexOfAuthorityUUID)) {
                        _tmpAuthorityUUID = null;
                    } else {
                        _tmpAuthorityUUID = _cursor.getString(_cursorIndexOfAuthorityUUID);
                    }
                    final boolean _tmpIsDefault;
                    final int _tmp;
                    // IS_DEFAULT is stored as an integer, and any nonzero value reads as true: 1
                    // gives true, 0 gives false.
                    _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
                    _tmpIsDefault = _tmp != 0;
                    final String _tmpComment;
                    if (_cursor.isNull(_cursorIndexOfComment)) {
                        _tmpComment = null;
                    } else {
                        _tmpComment = _cursor.getString(_cursorIndexOfComment);
                    }
                    final boolean _tmpIsClassic;
                    final int _tmp_1;
                    // IS_CLASSIC uses the same rule as IS_DEFAULT: nonzero is true and 0 is false.
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsClassic);
                    _tmpIsClassic = _tmp_1 != 0;
                    _item_1 = new Config(_tmpAuthorityUUID,_tmpIsDefault,_tmpComment,_tmpIsClassic);
                    configMap.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Unlike the two single-value loaders, each key already maps to an empty list owned by the
     * caller. Every matching row appends a Service to that list, so one authority can collect many
     * services, and a key with no rows keeps its empty list.
     */
    private void loadServices(ArrayMap<String, ArrayList<Service>> servicesMap) {
        final Set<String> __mapKeySet = servicesMap.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        if (servicesMap.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // recursively load
            ArrayMap<String, ArrayList<Service>> _tmpServicesMap =
                new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int __tmpIndex = 0;
            int __mapIndex = 0;
            final int __limit = servicesMap.size();
            while (__mapIndex < __limit) {
                // The chunk holds the caller's own list objects, not copies. The recursive call
                // therefore appends straight into servicesMap's lists, and, unlike in loadBiom and
                // loadConfig, no putAll back is needed.
                final String __mapKey = servicesMap.keyAt(__mapIndex);
                final ArrayList<Service> __mapValue = servicesMap.valueAt(__mapIndex);
                _tmpServicesMap.put(__mapKey, __mapValue);
                ++__mapIndex;
                ++__tmpIndex;
                if (__tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    loadServices(_tmpServicesMap);
                    // The filled chunk can simply be dropped because its lists are still
                    // referenced from servicesMap.
                    _tmpServicesMap = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    __tmpIndex = 0;
                }
            }
            if (__tmpIndex > 0) {
                loadServices(_tmpServicesMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `AUTHORITY_UUID`,`UUID`,`NAME`,`DOMAIN`,`TOKEN`,`LAST_TOKEN_UPDATE_TIME`,");
        // The nine selected columns are the ones passed to the Service constructor, in the same
        // order.
        _stringBuilder.append("`AUTH_URL`,`ABOUT_URL`,`DEPENDS_ON_UUID` FROM `TABLE_SERVICE` WHERE `AUTHORITY_UUID` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final SqlQuery _statement = SqlQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "AUTHORITY_UUID");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfAuthorityUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTHORITY_UUID");
            final int _cursorIndexOfUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "UUID");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
            final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "DOMAIN");
            final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "TOKEN");
            final int _cursorIndexOfLastTokenUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "LAST_TOKEN_UPDATE_TIME");
            final int _cursorIndexOfAuthUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTH_URL");
            final int _cursorIndexOfAboutUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ABOUT_URL");
            final int _cursorIndexOfDependsOnUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "DEPENDS_ON_UUID");
            while (_cursor.moveToNext()) {
                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                // get both filters and finds the target. A null result means the key was not asked
                // for, and that row is skipped.
                final ArrayList<Service> _tmpServicesCollection = servicesMap.get(_tmpKey);
                if (_tmpServicesCollection != null) {
                    final Service _item_1;
                    final String _tmpAuthorityUUID;
                    if (_cursor.isNull(_cursorIndexOfAuthorityUUID)) {
                        _tmpAuthorityUUID = null;
                    } else {
                        _tmpAuthorityUUID = _cursor.getString(_cursorIndexOfAuthorityUUID);
                    }
                    final String _tmpUUID;
                    if (_cursor.isNull(_cursorIndexOfUUID)) {
                        _tmpUUID = null;
                    } else {
                        _tmpUUID = _cursor.getString(_cursorIndexOfUUID);
                    }
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    final String _tmpDomain;
                    if (_cursor.isNull(_cursorIndexOfDomain)) {
                        _tmpDomain = null;
                    } else {
                        _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
                    }
                    final String _tmpToken;
                    if (_cursor.isNull(_cursorIndexOfToken)) {
                        _tmpToken = null;
                    } else {
                        _tmpToken = _cursor.getString(_cursorIndexOfToken);
                    }
                    final long _tmpLastTokenUpdateTime;
                    _tmpLastTokenUpdateTime = _cursor
                        .getLong(_cursorIndexOfLastTokenUpdateTime);
                    final String _tmpAuthUrl;
                    if (_cursor.isNull(_cursorIndexOfAuthUrl)) {
                        _tmpAuthUrl = null;
                    } else {
                        _tmpAuthUrl = _cursor.getString(_cursorIndexOfAuthUrl);
                    }
                    final String _tmpAboutUrl;
                    if (_cursor.isNull(_cursorIndexOfAboutUrl)) {
                        _tmpAboutUrl = null;
                    } else {
                        _tmpAboutUrl = _cursor.getString(_cursorIndexOfAboutUrl);
                    }
                    final String _tmpDependsOnUUID;
                    if (_cursor.isNull(_cursorIndexOfDependsOnUUID)) {
                        _tmpDependsOnUUID = null;
                    } else {
                        _tmpDependsOnUUID = _cursor.getString(_cursorIndexOfDependsOnUUID);
                    }
                    _item_1 = new Service(_tmpAuthorityUUID,_tmpUUID,_tmpName,_tmpDomain,_tmpToken,_tmpLastTokenUpdateTime,_tmpAuthUrl,_tmpAboutUrl,_tmpDependsOnUUID);
                    // Rows are appended in cursor order. The query has no ORDER BY, so the order
                    // within each list is whatever SQLite returns.
                    _tmpServicesCollection.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Reports that no type converters are needed; Collections.emptyList returns an immutable list.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Completable save(final Authority item) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                // setTransactionSuccessful() runs only if the insert does not throw. endTransaction()
                // runs in every case.
                database.beginTransaction();
                try {
                    insertAdapter.insert(item);
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
        });
    }

    @Override
    public Completable remove(final Authority item) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                // Same pairing as in save: setTransactionSuccessful() only on success,
                // endTransaction() always.
                database.beginTransaction();
                try {
                    deleteAdapter.handle(item);
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
        });
    }

    @Override
    public Single<List<Account>> getAll() {

        // The query is built once, outside the callable, so every run of the callable reuses it.
        // release() is called on it only from finalize.
        final SqlQuery query = SqlQuery.acquire("SELECT * FROM TABLE_AUTHORITY", 0);

        return CallableRx.fromCallable(new Callable<List<Account>>() {

            @Override
            public List<Account> call() {
                // The cursor stays open while the three loaders run their own queries on the same
                // database, and the finally block closes it after the second pass.
                final Cursor _cursor = DBUtil.query(database, query, true, null);
                try {
                    final int _cursorIndexOfUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "UUID");
                    final int _cursorIndexOfPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "PRIVATE_KEY");
                    final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "PUBLIC_KEY");
                    final int _cursorIndexOfApt54 = CursorUtil.getColumnIndexOrThrow(_cursor, "APT54");
                    final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "LOGIN");
                    final int _cursorIndexOfPsw = CursorUtil.getColumnIndexOrThrow(_cursor, "PASSWORD");
                    final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "FIRST_NAME");
                    final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "LAST_NAME");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "EMAIL");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ADDRESS");
                    final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "PHONE");
                    // Each map gets one entry per distinct UUID. Repeated UUIDs collapse into one
                    // key, so each related table is queried once per authority rather than once
                    // per row.
                    final ArrayMap<String, Biom> _collectionBiom = new ArrayMap<>();
                    final ArrayMap<String, Config> _collectionConfig = new ArrayMap<>();
                    final ArrayMap<String, ArrayList<Service>> _collectionServices = new ArrayMap<>();
                    while (_cursor.moveToNext()) {
                        final String _tmpKey = _cursor.getString(_cursorIndexOfUUID);
                        // The null value marks the key as wanted; loadBiom replaces it only when a
                        // row exists.
                        _collectionBiom.put(_tmpKey, null);
                        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUUID);
                        _collectionConfig.put(_tmpKey_1, null);
                        final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUUID);
                        ArrayList<Service> _collectionAccountsService;
                        // Each new key starts with an empty list. loadServices fills it, and the
                        // same list object later goes into the Account.
                        if ((_collectionAccountsService = _collectionServices.get(_tmpKey_2)) == null) {
                            _collectionAccountsService = new ArrayList<>();
                            _collectionServices.put(_tmpKey_2, _collectionAccountsService);
                        }
                    }
                    // Rewinds to before the first row so that the next moveToNext starts again at
                    // row 0. Without the rewind, the second loop would see no rows.
                    _cursor.moveToPosition(-1);

                    // These calls must come after the first pass, which supplies the keys, and
                    // before the second pass, which reads their results.
                    loadBiom(_collectionBiom);
                    loadConfig(_collectionConfig);
                    loadServices(_collectionServices);

                    // Sized from the row count. One Account is added per row, so the list ends
                    // with exactly getCount() entries.
                    final List<Account> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Authority _item;
                        // The Authority is null only when all eleven columns are NULL. The Account
                        // is still created and added, holding a null Authority.
                        if (_cursor.isNull(_cursorIndexOfUUID)
                            && _cursor.isNull(_cursorIndexOfPrivateKey)
                            && _cursor.isNull(_cursorIndexOfPublicKey)
                            && _cursor.isNull(_cursorIndexOfApt54)
                            && _cursor.isNull(_cursorIndexOfLogin)
                            && _cursor.isNull(_cursorIndexOfPsw)
                            && _cursor.isNull(_cursorIndexOfFirstName)
                            && _cursor.isNull(_cursorIndexOfLastName)
                            && _cursor.isNull(_cursorIndexOfEmail)
                            && _cursor.isNull(_cursorIndexOfAddress)
                            && _cursor.isNull(_cursorIndexOfPhone)) {
                            _item = null;
                        } else {
                            final String _tmpUUID;
                            if (_cursor.isNull(_cursorIndexOfUUID)) {
                                _tmpUUID = null;
                            } else {
                                _tmpUUID = _cursor.getString(_cursorIndexOfUUID);
                            }
                            final String _tmpPrivateKey;
                            if (_cursor.isNull(_cursorIndexOfPrivateKey)) {
                                _tmpPrivateKey = null;
                            } else {
                                _tmpPrivateKey = _cursor.getString(_cursorIndexOfPrivateKey);
                            }
                            final String _tmpPublicKey;
                            if (_cursor.isNull(_cursorIndexOfPublicKey)) {
                                _tmpPublicKey = null;
                            } else {
                                _tmpPublicKey = _cursor.getString(_cursorIndexOfPublicKey);
                            }
                            final String _tmpApt54;
                            if (_cursor.isNull(_cursorIndexOfApt54)) {
                                _tmpApt54 = null;
                            } else {
                                _tmpApt54 = _cursor.getString(_cursorIndexOfApt54);
                            }
                            final String _tmpLogin;
                            if (_cursor.isNull(_cursorIndexOfLogin)) {
                                _tmpLogin = null;
                            } else {
                                _tmpLogin = _cursor.getString(_cursorIndexOfLogin);
                            }
                            final String _tmpPsw;
                            if (_cursor.isNull(_cursorIndexOfPsw)) {
                                _tmpPsw = null;
                            } else {
                                _tmpPsw = _cursor.getString(_cursorIndexOfPsw);
                            }
                            final UserInfo _tmpUserInfo;
                            // UserInfo is null only when all five of its columns are NULL, which
                            // matches how save writes a missing UserInfo. A single non-null field
                            // is enough to build one, with the other four set to null.
                            if (_cursor.isNull(_cursorIndexOfFirstName)
                                && _cursor.isNull(_cursorIndexOfLastName)
                                && _cursor.isNull(_cursorIndexOfEmail)
                                && _cursor.isNull(_cursorIndexOfAddress)
                                && _cursor.isNull(_cursorIndexOfPhone)) {
                                _tmpUserInfo = null;
                            } else {
                                final String _tmpFirstName;
                                if (_cursor.isNull(_cursorIndexOfFirstName)) {
                                    _tmpFirstName = null;
                                } else {
                                    _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                                }
                                final String _tmpLastName;
                                if (_cursor.isNull(_cursorIndexOfLastName)) {
                                    _tmpLastName = null;
                                } else {
                                    _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                                }
                                final String _tmpEmail;
                                if (_cursor.isNull(_cursorIndexOfEmail)) {
                                    _tmpEmail = null;
                                } else {
                                    _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                                }
                                final String _tmpAddress;
                                if (_cursor.isNull(_cursorIndexOfAddress)) {
                                    _tmpAddress = null;
                                } else {
                                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                                }
                                final String _tmpPhone;
                                if (_cursor.isNull(_cursorIndexOfPhone)) {
                                    _tmpPhone = null;
                                } else {
                                    _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                                }
                                _tmpUserInfo = new UserInfo(_tmpFirstName,_tmpLastName,_tmpEmail,
                                    _tmpAddress,_tmpPhone);
                            }
                            _item = new Authority(_tmpUUID,_tmpPrivateKey,_tmpPublicKey,_tmpApt54,
                                _tmpLogin,_tmpPsw,_tmpUserInfo);
                        }

                        // Looks the related data up by this row's UUID. Biom or Config stays null
                        // when its table had no row for this authority.
                        final Biom _tmpBiomCollection = _collectionBiom
                            .get(_cursor.getString(_cursorIndexOfUUID));
                        final Config _tmpConfigCollection = _collectionConfig
                            .get(_cursor.getString(_cursorIndexOfUUID));
                        ArrayList<Service> _tmpServicesCollection = _collectionServices
                            .get(_cursor.getString(_cursorIndexOfUUID));
                        // Guarantees that the Account never receives a null service list.
                        if (_tmpServicesCollection == null) {
                            _tmpServicesCollection = new ArrayList<>();
                        }

                        final Account _item_1 = new Account(_item,_tmpBiomCollection,
                            _tmpConfigCollection,_tmpServicesCollection);
                        _result.add(_item_1);
                    }

                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                query.release();
            }

        });

    }

    @Override
    public Completable updateApt54(final String uuid, final String apt54) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                // Binding happens before the transaction starts; only the execution is wrapped in
                // it.
                final SupportSQLiteStatement stmt = apt54Statement.acquire();
                // bind
                if (apt54 == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, apt54);
                }
                if (uuid == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, uuid);
                }
                // setTransactionSuccessful() is reached only when the update completes without
                // throwing. endTransaction() and the hand-back of the statement always run.
                database.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    apt54Statement.release(stmt);
                }
                return null;
            }
        });
    }

    @Override
    public LiveData<Integer> getCount() {

        // Built once and reused by every rerun of the callable. As in getAll, it is released from
        // finalize.
        final SqlQuery query = SqlQuery.acquire("SELECT COUNT(*) FROM TABLE_AUTHORITY", 0);

        return database.getInvalidationTracker().createLiveData(new String[] {
            "TABLE_AUTHORITY"
        }, false, new Callable<Integer>() {
            @Override
            public Integer call() {

                final Cursor _cursor = DBUtil.query(database, query, false, null);

                try {

                    final Integer _result;
                    // COUNT(*) yields one row whose first column is the number of rows, for
                    // example 3 when the table holds three rows.
                    if (_cursor.moveToFirst()) {

                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }

                        _result = _tmp;
                    } else {
                        _result = null;
                    }

                    return _result;
                } finally {
                    _cursor.close();
                }

            }

            @Override
            protected void finalize() {
                query.release();
            }
        });

    }

    @Override
    public Single<Account> getById(final String uuid) {

        final SqlQuery query = SqlQuery
            .acquire("SELECT * FROM TABLE_AUTHORITY WHERE UUID = ? LIMIT 1", 1);

        // A null uuid binds NULL, and `UUID = NULL` matches no row. The lookup then always ends in
        // EmptyResultSetException.
        if (uuid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, uuid);
        }

        return CallableRx.fromCallable(new Callable<Account>() {
            @Override
            public Account call() {

                final Cursor _cursor = DBUtil.query(database, query, true, null);

                try {

                    final int _cursorIndexOfUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "UUID");
                    final int _cursorIndexOfPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "PRIVATE_KEY");
                    final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "PUBLIC_KEY");
                    final int _cursorIndexOfApt54 = CursorUtil.getColumnIndexOrThrow(_cursor, "APT54");
                    final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "LOGIN");
                    final int _cursorIndexOfPsw = CursorUtil.getColumnIndexOrThrow(_cursor, "PASSWORD");
                    final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "FIRST_NAME");
                    final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "LAST_NAME");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "EMAIL");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ADDRESS");
                    final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "PHONE");

                    final ArrayMap<String, Biom> _collectionBiom = new ArrayMap<>();
                    final ArrayMap<String, Config> _collectionConfig = new ArrayMap<>();
                    final ArrayMap<String, ArrayList<Service>> _collectionServices = new ArrayMap<>();
                    // Because of LIMIT 1, this loop adds at most one key to each map.
                    while (_cursor.moveToNext()) {
                        final String _tmpKey = _cursor.getString(_cursorIndexOfUUID);
                        _collectionBiom.put(_tmpKey, null);

                        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUUID);
                        _collectionConfig.put(_tmpKey_1, null);

                        final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUUID);
                        ArrayList<Service> _collectionAccountsService;
                        if ((_collectionAccountsService = _collectionServices.get(_tmpKey_2)) == null) {
                            _collectionAccountsService = new ArrayList<>();
                            _collectionServices.put(_tmpKey_2, _collectionAccountsService);
                        }
                    }
                    // After the rewind, moveToFirst below returns to the single row once its
                    // related data has been loaded.
                    _cursor.moveToPosition(-1);

                    loadBiom(_collectionBiom);
                    loadConfig(_collectionConfig);
                    loadServices(_collectionServices);
                    final Account _result;
                    // moveToFirst is false only for an empty result, which leaves _result null.
                    if (_cursor.moveToFirst()) {
                        final Authority _item;
                        // Same all-NULL rule as in getAll: a row with every column NULL still
                        // yields an Account, holding a null Authority. Only an empty result
                        // therefore reaches the exception below.
                        if (_cursor.isNull(_cursorIndexOfUUID)
                            && _cursor.isNull(_cursorIndexOfPrivateKey)
                            && _cursor.isNull(_cursorIndexOfPublicKey)
                            && _cursor.isNull(_cursorIndexOfApt54)
                            && _cursor.isNull(_cursorIndexOfLogin)
                            && _cursor.isNull(_cursorIndexOfPsw)
                            && _cursor.isNull(_cursorIndexOfFirstName)
                            && _cursor.isNull(_cursorIndexOfLastName)
                            && _cursor.isNull(_cursorIndexOfEmail)
                            && _cursor.isNull(_cursorIndexOfAddress)
                            && _cursor.isNull(_cursorIndexOfPhone)) {
                            _item = null;
                        } else {

                            final String _tmpUUID;
                            if (_cursor.isNull(_cursorIndexOfUUID)) {
                                _tmpUUID = null;
                            } else {
                                _tmpUUID = _cursor.getString(_cursorIndexOfUUID);
                            }
                            final String _tmpPrivateKey;
                            if (_cursor.isNull(_cursorIndexOfPrivateKey)) {
                                _tmpPrivateKey = null;
                            } else {
                                _tmpPrivateKey = _cursor.getString(_cursorIndexOfPrivateKey);
                            }
                            final String _tmpPublicKey;
                            if (_cursor.isNull(_cursorIndexOfPublicKey)) {
                                _tmpPublicKey = null;
                            } else {
                                _tmpPublicKey = _cursor.getString(_cursorIndexOfPublicKey);
                            }
                            final String _tmpApt54;
                            if (_cursor.isNull(_cursorIndexOfApt54)) {
                                _tmpApt54 = null;
                            } else {
                                _tmpApt54 = _cursor.getString(_cursorIndexOfApt54);
                            }
                            final String _tmpLogin;
                            if (_cursor.isNull(_cursorIndexOfLogin)) {
                                _tmpLogin = null;
                            } else {
                                _tmpLogin = _cursor.getString(_cursorIndexOfLogin);
                            }
                            final String _tmpPsw;
                            if (_cursor.isNull(_cursorIndexOfPsw)) {
                                _tmpPsw = null;
                            } else {
                                _tmpPsw = _cursor.getString(_cursorIndexOfPsw);
                            }
                            final UserInfo _tmpUserInfo;
                            if (_cursor.isNull(_cursorIndexOfFirstName)
                                && _cursor.isNull(_cursorIndexOfLastName)
                                && _cursor.isNull(_cursorIndexOfEmail)
                                && _cursor.isNull(_cursorIndexOfAddress)
                                && _cursor.isNull(_cursorIndexOfPhone)) {
                                _tmpUserInfo = null;
                            } else {
                                final String _tmpFirstName;
                                if (_cursor.isNull(_cursorIndexOfFirstName)) {
                                    _tmpFirstName = null;
                                } else {
                                    _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                                }
                                final String _tmpLastName;
                                if (_cursor.isNull(_cursorIndexOfLastName)) {
                                    _tmpLastName = null;
                                } else {
                                    _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                                }
                                final String _tmpEmail;
                                if (_cursor.isNull(_cursorIndexOfEmail)) {
                                    _tmpEmail = null;
                                } else {
                                    _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                                }
                                final String _tmpAddress;
                                if (_cursor.isNull(_cursorIndexOfAddress)) {
                                    _tmpAddress = null;
                                } else {
                                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                                }
                                final String _tmpPhone;
                                if (_cursor.isNull(_cursorIndexOfPhone)) {
                                    _tmpPhone = null;
                                } else {
                                    _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                                }
                                _tmpUserInfo = new UserInfo(_tmpFirstName,_tmpLastName,_tmpEmail,
                                    _tmpAddress,_tmpPhone);
                            }
                            _item = new Authority(_tmpUUID,_tmpPrivateKey,_tmpPublicKey,_tmpApt54,
                                _tmpLogin,_tmpPsw,_tmpUserInfo);
                        }

                        final Biom _tmpBiomCollection = _collectionBiom
                            .get(_cursor.getString(_cursorIndexOfUUID));

                        final Config _tmpConfigCollection = _collectionConfig
                            .get(_cursor.getString(_cursorIndexOfUUID));

                        ArrayList<Service> _tmpServicesCollection = _collectionServices
                            .get(_cursor.getString(_cursorIndexOfUUID));
                        if (_tmpServicesCollection == null) {
                            _tmpServicesCollection = new ArrayList<>();
                        }

                        _result = new Account(_item,_tmpBiomCollection,_tmpConfigCollection,
                            _tmpServicesCollection);
                    } else {
                        _result = null;
                    }

                    // A missing row throws EmptyResultSetException with the SQL text instead of returning null.
                    // Callers get an error, not a null Account.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: "
                            + query.getSql());
                    }

                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                query.release();
            }
        });

    }

}
