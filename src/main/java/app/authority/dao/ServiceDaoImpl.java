/*
 * Stores and reads Service rows in TABLE_SERVICE through Room for TableEntryDao callers. The
 * constructor builds reusable statement holders from the shared RoomDatabase: an
 * insert-or-replace, an update-or-replace keyed on the AUTHORITY_UUID and UUID pair, and an update
 * of the DOMAIN column alone. Each lookup binds its arguments at once but runs its query later,
 * inside a Callable handed to CallableRx, and maps each cursor row column by column into a
 * Service. Single-row lookups throw EmptyResultSetException when nothing matches, while list
 * lookups yield an empty list. Each write returns a Completable that does nothing until subscribed
 * and then runs one statement inside a database transaction.
 */
package app.authority.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.account.Service;
import app.db.access.CallableRx;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Silences all warnings for the whole class, so warnings brought in by later edits here are not
 * reported.
 */
@SuppressWarnings("all")
public final class ServiceDaoImpl implements TableEntryDao {
  /**
   * The one database used by every statement holder, every transaction in the write methods and
   * every cursor in the read methods.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insertEntry call; its statement replaces a
   * conflicting row instead of failing.
   */
  private final EntityInsertionAdapter<Service> __insertionAdapterOfService;

  /**
   * Used only by updateEntry; it matches rows on the AUTHORITY_UUID and UUID pair read from the
   * Service being written.
   */
  private final EntityDeletionOrUpdateAdapter<Service> __updateAdapterOfService;

  /**
   * Shared statement for updateEntryDomain; each run must acquire it before binding and release it
   * afterwards so later runs can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDomainForAuthorityIdAndUuid;

  /**
   * Only stores the database and creates the statement holders; no SQL runs in the constructor
   * itself.
   */
  public ServiceDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfService = new EntityInsertionAdapter<Service>(__db) {
      @Override
      public String createQuery() {
        // Column order here sets the bind positions below, from 1 for AUTHORITY_UUID to 9 for
        // DEPENDS_ON_UUID. With OR REPLACE, inserting a Service whose unique key already exists
        // removes the old row and writes this one, so insertEntry also acts as an upsert.
        return "INSERT OR REPLACE INTO `TABLE_SERVICE` (`AUTHORITY_UUID`,`UUID`,`NAME`,`DOMAIN`,`TOKEN`,`LAST_TOKEN_UPDATE_TIME`,`AUTH_URL`,`ABOUT_URL`,`DEPENDS_ON_UUID`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Service value) {
        // Each nullable string is bound as SQL NULL when it is absent rather than being passed to
        // bindString; positions 2 to 9 follow the same pattern except position 6.
        if (value.getAuthorityUUID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAuthorityUUID());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUuid());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getDomain() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDomain());
        }
        if (value.getToken() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getToken());
        }
        // The last token update time is a primitive long, so it is bound with no null branch and a
        // number, possibly 0, is always written.
        stmt.bindLong(6, value.getLastTokenUpdateTime());
        if (value.getAuthUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAuthUrl());
        }
        if (value.getAboutUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAboutUrl());
        }
        if (value.getDependsOn() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDependsOn());
        }
      }
    };
    // Holder for updateEntry; each handle call binds one Service and runs this statement once.
    this.__updateAdapterOfService = new EntityDeletionOrUpdateAdapter<Service>(__db) {
      @Override
      public String createQuery() {
        // Positions 1 to 9 set every column, and positions 10 and 11 select the row by its key.
        // Both halves read the same getters, so the key columns are rewritten with their own
        // values: this update can change any other column but never moves a row to another
        // AUTHORITY_UUID and UUID pair. A Service with no matching row changes nothing.
        return "UPDATE OR REPLACE `TABLE_SERVICE` SET `AUTHORITY_UUID` = ?,`UUID` = ?,`NAME` = ?,`DOMAIN` = ?,`TOKEN` = ?,`LAST_TOKEN_UPDATE_TIME` = ?,`AUTH_URL` = ?,`ABOUT_URL` = ?,`DEPENDS_ON_UUID` = ? WHERE `AUTHORITY_UUID` = ? AND `UUID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Service value) {
        if (value.getAuthorityUUID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAuthorityUUID());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUuid());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getDomain() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDomain());
        }
        if (value.getToken() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getToken());
        }
        // Same layout as the insert binding, so position 6 always receives a number.
        stmt.bindLong(6, value.getLastTokenUpdateTime());
        if (value.getAuthUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAuthUrl());
        }
        if (value.getAboutUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAboutUrl());
        }
        if (value.getDependsOn() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDependsOn());
        }
        // Primary key values for the WHERE clause
        if (value.getAuthorityUUID() == null) {
          // A null half of the key binds NULL, and NULL = NULL is not true in SQL, so such a
          // Service matches no row and the update does nothing.
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAuthorityUUID());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUuid());
        }
      }
    };
    // Created once here; each updateEntryDomain run takes the statement with acquire and gives it
    // back with release.
    this.__preparedStmtOfUpdateDomainForAuthorityIdAndUuid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter order is domain first, then the key pair; the binds in updateEntryDomain
        // follow that order.
        final String _query = "UPDATE TABLE_SERVICE SET DOMAIN = ? WHERE AUTHORITY_UUID = ? AND UUID = ?";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed because every column maps straight to a String or a long.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Finds one service of an authority by name. LOWER applies only to the stored NAME and not to
   * the argument, so a match needs name already in lower case: a stored "Mail" is found with
   * "mail" but not with "Mail".
   */
  @Override
  public Single<Service> findEntry(final String authId, final String name) {
    final String _sql = "SELECT * FROM TABLE_SERVICE WHERE AUTHORITY_UUID = ? AND LOWER(NAME) = ? LIMIT 1";
    // Takes a pooled query object with room for two arguments. It is given back only in the
    // callable's finalize, so the bound arguments stay in place for every run of call until then.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null authId binds NULL, which no row equals, so the lookup finds nothing and call throws
    // EmptyResultSetException.
    if (authId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, authId);
    }
    _argIndex = 2;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // Arguments are bound now, but the query runs only when call is invoked through the Single
    // that CallableRx builds.
    return CallableRx.fromCallable(new Callable<Service>() {
      @Override
      public Service call() {
        // The false argument asks DBUtil not to copy the cursor, so rows are read straight from
        // the open query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run, so the mapping holds however
          // SELECT * orders the columns, and a missing column throws instead of reading the wrong
          // one.
          final int _cursorIndexOfAuthorityUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTHORITY_UUID");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "UUID");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
          final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "DOMAIN");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "TOKEN");
          final int _cursorIndexOfLastTokenUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "LAST_TOKEN_UPDATE_TIME");
          final int _cursorIndexOfAuthUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTH_URL");
          final int _cursorIndexOfAboutUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ABOUT_URL");
          final int _cursorIndexOfDependsOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DEPENDS_ON_UUID");
          final Service _result;
          // LIMIT 1 allows at most one row; on an empty cursor moveToFirst returns false, which
          // leads to the null result handled below.
          if(_cursor.moveToFirst()) {
            final String _tmpAuthorityUuid;
            if (_cursor.isNull(_cursorIndexOfAuthorityUuid)) {
              _tmpAuthorityUuid = null;
            } else {
              _tmpAuthorityUuid = _cursor.getString(_cursorIndexOfAuthorityUuid);
            }
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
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
            // Read with no null check, unlike the string columns, because Service takes a
            // primitive long for this value.
            _tmpLastTokenUpdateTime = _cursor.getLong(_cursorIndexOfLastTokenUpdateTime);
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
            final String _tmpDependsOn;
            if (_cursor.isNull(_cursorIndexOfDependsOn)) {
              _tmpDependsOn = null;
            } else {
              _tmpDependsOn = _cursor.getString(_cursorIndexOfDependsOn);
            }
            // Arguments are passed by position, so their order must stay in step with the Service
            // constructor's parameters.
            _result = new Service(_tmpAuthorityUuid,_tmpUuid,_tmpName,_tmpDomain,_tmpToken,_tmpLastTokenUpdateTime,_tmpAuthUrl,_tmpAboutUrl,_tmpDependsOn);
          } else {
            _result = null;
          }
          // An empty match is reported as an exception that carries the SQL text, rather than by
          // returning null.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor whether mapping succeeds or throws, the
          // EmptyResultSetException above included.
          _cursor.close();
        }
      }

      // The pooled query goes back only when this callable is garbage collected, because each run
      // of call needs the same bound query until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Lists the services of an authority whose DEPENDS_ON_UUID equals dependsOnId. The comparison
   * uses = rather than IS, so a null dependsOnId returns no rows at all rather than the services
   * that have no dependency.
   */
  @Override
  public Single<List<Service>> findEntries(final String authId, final String dependsOnId) {
    final String _sql = "SELECT * FROM TABLE_SERVICE WHERE AUTHORITY_UUID = ? AND DEPENDS_ON_UUID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (authId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, authId);
    }
    _argIndex = 2;
    if (dependsOnId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dependsOnId);
    }
    // As in findEntry, the query runs only when call is invoked, and the same bound statement
    // serves each run.
    return CallableRx.fromCallable(new Callable<List<Service>>() {
      @Override
      public List<Service> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAuthorityUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTHORITY_UUID");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "UUID");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
          final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "DOMAIN");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "TOKEN");
          final int _cursorIndexOfLastTokenUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "LAST_TOKEN_UPDATE_TIME");
          final int _cursorIndexOfAuthUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTH_URL");
          final int _cursorIndexOfAboutUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ABOUT_URL");
          final int _cursorIndexOfDependsOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DEPENDS_ON_UUID");
          // The list is sized to the row count up front; no match gives an empty list, not an
          // exception as in the single-row lookups.
          final List<Service> _result = new ArrayList<Service>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once; with no
          // ORDER BY, the order of the list is whatever SQLite returns.
          while(_cursor.moveToNext()) {
            final Service _item;
            final String _tmpAuthorityUuid;
            if (_cursor.isNull(_cursorIndexOfAuthorityUuid)) {
              _tmpAuthorityUuid = null;
            } else {
              _tmpAuthorityUuid = _cursor.getString(_cursorIndexOfAuthorityUuid);
            }
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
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
            _tmpLastTokenUpdateTime = _cursor.getLong(_cursorIndexOfLastTokenUpdateTime);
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
            final String _tmpDependsOn;
            if (_cursor.isNull(_cursorIndexOfDependsOn)) {
              _tmpDependsOn = null;
            } else {
              _tmpDependsOn = _cursor.getString(_cursorIndexOfDependsOn);
            }
            _item = new Service(_tmpAuthorityUuid,_tmpUuid,_tmpName,_tmpDomain,_tmpToken,_tmpLastTokenUpdateTime,_tmpAuthUrl,_tmpAboutUrl,_tmpDependsOn);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Finds a service of an authority whose stored DOMAIN equals domain exactly, with no case
   * folding as in findEntry. If several rows share the domain, LIMIT 1 with no ORDER BY returns
   * whichever row SQLite reads first.
   */
  @Override
  public Single<Service> findEntryByDomain(final String authId, final String domain) {
    final String _sql = "SELECT * FROM TABLE_SERVICE WHERE AUTHORITY_UUID = ? AND DOMAIN = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (authId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, authId);
    }
    _argIndex = 2;
    if (domain == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, domain);
    }
    // Deferred like findEntry: binding is done above, and the cursor is opened and closed within
    // each run of call.
    return CallableRx.fromCallable(new Callable<Service>() {
      @Override
      public Service call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAuthorityUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTHORITY_UUID");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "UUID");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
          final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "DOMAIN");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "TOKEN");
          final int _cursorIndexOfLastTokenUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "LAST_TOKEN_UPDATE_TIME");
          final int _cursorIndexOfAuthUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTH_URL");
          final int _cursorIndexOfAboutUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ABOUT_URL");
          final int _cursorIndexOfDependsOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DEPENDS_ON_UUID");
          final Service _result;
          if(_cursor.moveToFirst()) {
            final String _tmpAuthorityUuid;
            if (_cursor.isNull(_cursorIndexOfAuthorityUuid)) {
              _tmpAuthorityUuid = null;
            } else {
              _tmpAuthorityUuid = _cursor.getString(_cursorIndexOfAuthorityUuid);
            }
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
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
            _tmpLastTokenUpdateTime = _cursor.getLong(_cursorIndexOfLastTokenUpdateTime);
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
            final String _tmpDependsOn;
            if (_cursor.isNull(_cursorIndexOfDependsOn)) {
              _tmpDependsOn = null;
            } else {
              _tmpDependsOn = _cursor.getString(_cursorIndexOfDependsOn);
            }
            _result = new Service(_tmpAuthorityUuid,_tmpUuid,_tmpName,_tmpDomain,_tmpToken,_tmpLastTokenUpdateTime,_tmpAuthUrl,_tmpAboutUrl,_tmpDependsOn);
          } else {
            _result = null;
          }
          // Same rule as findEntry: no row, or a null authId or domain, ends in
          // EmptyResultSetException.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Matches on the same AUTHORITY_UUID and UUID pair that updateEntry and updateEntryDomain use,
   * so a Service read here can be changed and written back through them.
   */
  @Override
  public Single<Service> findEntryByUuid(final String authId, final String uuid) {
    final String _sql = "SELECT * FROM TABLE_SERVICE WHERE AUTHORITY_UUID = ? AND UUID = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (authId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, authId);
    }
    _argIndex = 2;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    // The bound pair selects at most one row, and a miss, a null authId or a null uuid all end in
    // EmptyResultSetException below.
    return CallableRx.fromCallable(new Callable<Service>() {
      @Override
      public Service call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAuthorityUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTHORITY_UUID");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "UUID");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
          final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "DOMAIN");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "TOKEN");
          final int _cursorIndexOfLastTokenUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "LAST_TOKEN_UPDATE_TIME");
          final int _cursorIndexOfAuthUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTH_URL");
          final int _cursorIndexOfAboutUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ABOUT_URL");
          final int _cursorIndexOfDependsOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DEPENDS_ON_UUID");
          final Service _result;
          if(_cursor.moveToFirst()) {
            final String _tmpAuthorityUuid;
            if (_cursor.isNull(_cursorIndexOfAuthorityUuid)) {
              _tmpAuthorityUuid = null;
            } else {
              _tmpAuthorityUuid = _cursor.getString(_cursorIndexOfAuthorityUuid);
            }
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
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
            _tmpLastTokenUpdateTime = _cursor.getLong(_cursorIndexOfLastTokenUpdateTime);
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
            final String _tmpDependsOn;
            if (_cursor.isNull(_cursorIndexOfDependsOn)) {
              _tmpDependsOn = null;
            } else {
              _tmpDependsOn = _cursor.getString(_cursorIndexOfDependsOn);
            }
            _result = new Service(_tmpAuthorityUuid,_tmpUuid,_tmpName,_tmpDomain,_tmpToken,_tmpLastTokenUpdateTime,_tmpAuthUrl,_tmpAboutUrl,_tmpDependsOn);
          } else {
            _result = null;
          }
          // Throwing here instead of returning null keeps this lookup's empty case the same as
          // findEntry and findEntryByDomain.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Writes every column of service onto the stored row with the same AUTHORITY_UUID and UUID pair.
   */
  @Override
  public Completable updateEntry(final Service service) {
    // Completable.fromCallable runs call on each subscription, so nothing is written until then
    // and a second subscription repeats the update; the null return is ignored and a thrown
    // exception becomes the error signal.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() {
        // If handle throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the change back.
        __db.beginTransaction();
        try {
          __updateAdapterOfService.handle(service);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Changes only DOMAIN on the row keyed by authId and uuid, leaving the token and the other
   * columns as stored. If no row matches, no rows change and the Completable still completes.
   */
  @Override
  public Completable updateEntryDomain(final String authId, final String uuid, final String domain) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() {
        // Acquired on each run and given back in finally, so the next call can reuse the same
        // statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDomainForAuthorityIdAndUuid.acquire();
        int _argIndex = 1;
        // A null domain binds NULL and so clears the stored domain, while a null authId or uuid
        // matches no row.
        if (domain == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, domain);
        }
        _argIndex = 2;
        if (authId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, authId);
        }
        _argIndex = 3;
        if (uuid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, uuid);
        }
        // Binding happens before the transaction opens; only the execution itself sits inside it.
        __db.beginTransaction();
        try {
          // The affected-row count returned here is dropped, so callers cannot tell a match from a
          // miss.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          // Commits only when setTransactionSuccessful was reached; otherwise the domain change is
          // rolled back.
          __db.endTransaction();
          // Released after the transaction ends and in the same finally, so the statement returns
          // to its holder even when the update throws.
          __preparedStmtOfUpdateDomainForAuthorityIdAndUuid.release(_stmt);
        }
      }
    });
  }

  /**
   * Returns every service of one authority in the order the cursor gives, or an empty list when
   * none exist or authId is null.
   */
  @Override
  public Single<List<Service>> findEntriesByAuthority(final String authId) {
    final String _sql = "SELECT * FROM TABLE_SERVICE WHERE AUTHORITY_UUID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (authId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, authId);
    }
    // Same deferred pattern as findEntries, with one bound argument instead of two.
    return CallableRx.fromCallable(new Callable<List<Service>>() {
      @Override
      public List<Service> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAuthorityUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTHORITY_UUID");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "UUID");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
          final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "DOMAIN");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "TOKEN");
          final int _cursorIndexOfLastTokenUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "LAST_TOKEN_UPDATE_TIME");
          final int _cursorIndexOfAuthUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTH_URL");
          final int _cursorIndexOfAboutUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ABOUT_URL");
          final int _cursorIndexOfDependsOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DEPENDS_ON_UUID");
          // Presized to the row count; an authority with no services yields an empty list.
          final List<Service> _result = new ArrayList<Service>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Service _item;
            final String _tmpAuthorityUuid;
            if (_cursor.isNull(_cursorIndexOfAuthorityUuid)) {
              _tmpAuthorityUuid = null;
            } else {
              _tmpAuthorityUuid = _cursor.getString(_cursorIndexOfAuthorityUuid);
            }
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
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
            _tmpLastTokenUpdateTime = _cursor.getLong(_cursorIndexOfLastTokenUpdateTime);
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
            final String _tmpDependsOn;
            if (_cursor.isNull(_cursorIndexOfDependsOn)) {
              _tmpDependsOn = null;
            } else {
              _tmpDependsOn = _cursor.getString(_cursorIndexOfDependsOn);
            }
            _item = new Service(_tmpAuthorityUuid,_tmpUuid,_tmpName,_tmpDomain,_tmpToken,_tmpLastTokenUpdateTime,_tmpAuthUrl,_tmpAboutUrl,_tmpDependsOn);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Adds service, or replaces the row it conflicts with, through the OR REPLACE insert built in
   * the constructor.
   */
  @Override
  public Completable insertEntry(final Service service) {
    // Deferred like the update methods: the insert runs only when the Completable is subscribed,
    // once for each subscription.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() {
        __db.beginTransaction();
        try {
          // The adapter binds all nine columns through its bind method and runs the insert inside
          // the open transaction.
          __insertionAdapterOfService.insert(service);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          // Commits only if setTransactionSuccessful was reached; otherwise the insert is rolled
          // back and the exception becomes the Completable's error.
          __db.endTransaction();
        }
      }
    });
  }
}
