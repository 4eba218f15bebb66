/*
 * Implements the local Room database over four tables: an authority table and three child tables
 * that reference the authority's UUID through cascading foreign keys. Each DAO getter creates its
 * implementation once and caches it in a volatile field. createOpenHelper supplies the open
 * callback that creates, drops, validates and opens the schema at version 7 and turns on foreign
 * keys on every open, while getAutoMigrations supplies the chain of steps up from version 1.
 * clearAllTables empties the tables in a single transaction, and the invalidation tracker watches
 * the same four tables.
 */
package ecosystem54.android.domain.storage_local.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.authority.dao.AuthorityDaoImpl;
import app.authority.dao.BiomDao;
import app.authority.dao.BiomDaoImpl;
import app.authority.dao.ConfigDao;
import app.authority.dao.ConfigDaoImpl;
import app.authority.dao.ItemRepository;
import app.authority.dao.ServiceDaoImpl;
import app.authority.dao.TableEntryDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LocalDatabase_Impl extends LocalDatabase {
  /**
   * Each DAO field starts null and is set at most once, under the lock on this; volatile makes the
   * fully built instance visible to threads that read the field without taking the lock.
   */
  private volatile ItemRepository authorityDao;

  private volatile BiomDao biomDao;

  private volatile ConfigDao configDao;

  private volatile TableEntryDao serviceDao;

  @Override
  public ItemRepository itemRepository() {
    // Fast path: once the field is set, the DAO is returned without synchronising.
    if (authorityDao != null) {
      return authorityDao;
    } else {
      synchronized(this) {
        // Checked again inside the lock because another thread may have created the DAO between
        // the first check and taking the lock; without this check two instances could be built.
        if(authorityDao == null) {
          authorityDao = new AuthorityDaoImpl(this);
        }
        return authorityDao;
      }
    }
  }

  /**
   * Uses the same double-checked creation as itemRepository(), caching a BiomDaoImpl.
   */
  @Override
  public BiomDao biomDao() {
    if (biomDao != null) {
      return biomDao;
    } else {
      synchronized(this) {
        if(biomDao == null) {
          biomDao = new BiomDaoImpl(this);
        }
        return biomDao;
      }
    }
  }

  /**
   * Uses the same double-checked creation, caching a ConfigDaoImpl.
   */
  @Override
  public ConfigDao configDao() {
    if (configDao != null) {
      return configDao;
    } else {
      synchronized(this) {
        if(configDao == null) {
          configDao = new ConfigDaoImpl(this);
        }
        return configDao;
      }
    }
  }

  /**
   * Uses the same double-checked creation; the field named serviceDao holds a ServiceDaoImpl typed
   * as TableEntryDao.
   */
  @Override
  public TableEntryDao serviceDao() {
    if (serviceDao != null) {
      return serviceDao;
    } else {
      synchronized(this) {
        if(serviceDao == null) {
          serviceDao = new ServiceDaoImpl(this);
        }
        return serviceDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Room rejects this call on the main thread unless main-thread queries were allowed.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    super.beginTransaction();
    try {
      // The child tables are emptied before TABLE_AUTHORITY, which they all reference.
      _db.execSQL("DELETE FROM `TABLE_SERVICE`");
      _db.execSQL("DELETE FROM `TABLE_CONFIG`");
      _db.execSQL("DELETE FROM `TABLE_BIOM`");
      _db.execSQL("DELETE FROM `TABLE_AUTHORITY`");
      // Marking success before endTransaction commits all four deletes together; if any execSQL
      // throws, the finally block ends the transaction without it and every delete is rolled back.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty and only the four listed
    // tables are observed for changes.
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "TABLE_AUTHORITY","TABLE_BIOM","TABLE_CONFIG","TABLE_SERVICE");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The version 7 must equal the target of the last migration in getAutoMigrations(), Migration6To7.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // TABLE_AUTHORITY is the parent table: its UUID is the key that each other table's
        // AUTHORITY_UUID references.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TABLE_AUTHORITY` (`UUID` TEXT NOT NULL, `PRIVATE_KEY` TEXT NOT NULL, `PUBLIC_KEY` TEXT NOT NULL, `APT54` TEXT, `LOGIN` TEXT, `PASSWORD` TEXT, `FIRST_NAME` TEXT, `LAST_NAME` TEXT, `EMAIL` TEXT, `ADDRESS` TEXT, `PHONE` TEXT, PRIMARY KEY(`UUID`))");
        // AUTHORITY_UUID alone is the primary key here and in TABLE_CONFIG, so each authority has
        // at most one BIOM row and one CONFIG row, and updates and deletes of the authority
        // cascade to them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TABLE_BIOM` (`AUTHORITY_UUID` TEXT NOT NULL, `UUID` TEXT NOT NULL, `NAME` TEXT, PRIMARY KEY(`AUTHORITY_UUID`), FOREIGN KEY(`AUTHORITY_UUID`) REFERENCES `TABLE_AUTHORITY`(`UUID`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TABLE_CONFIG` (`AUTHORITY_UUID` TEXT NOT NULL, `IS_DEFAULT` INTEGER NOT NULL, `COMMENT` TEXT, `IS_CLASSIC` INTEGER NOT NULL, PRIMARY KEY(`AUTHORITY_UUID`), FOREIGN KEY(`AUTHORITY_UUID`) REFERENCES `TABLE_AUTHORITY`(`UUID`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // The key of TABLE_SERVICE is the pair (AUTHORITY_UUID, UUID), which allows many services
        // per authority; its DEFAULT clauses must agree with the defaults expected in
        // onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TABLE_SERVICE` (`AUTHORITY_UUID` TEXT NOT NULL, `UUID` TEXT NOT NULL, `NAME` TEXT NOT NULL, `DOMAIN` TEXT NOT NULL, `TOKEN` TEXT NOT NULL, `LAST_TOKEN_UPDATE_TIME` INTEGER NOT NULL DEFAULT 0, `AUTH_URL` TEXT NOT NULL, `ABOUT_URL` TEXT NOT NULL DEFAULT '', `DEPENDS_ON_UUID` TEXT, PRIMARY KEY(`AUTHORITY_UUID`, `UUID`), FOREIGN KEY(`AUTHORITY_UUID`) REFERENCES `TABLE_AUTHORITY`(`UUID`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Room's bookkeeping table holds one row, id 42, with the schema identity hash; this must
        // equal the first hash passed to RoomOpenHelper below, which Room compares on open to
        // detect a changed schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4bb5566db2349ee62a9525d55cf5139a')");
      }

      // Used when Room falls back to a destructive migration; the callbacks are told only after
      // all four tables have been dropped.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `TABLE_AUTHORITY`");
        _db.execSQL("DROP TABLE IF EXISTS `TABLE_BIOM`");
        _db.execSQL("DROP TABLE IF EXISTS `TABLE_CONFIG`");
        _db.execSQL("DROP TABLE IF EXISTS `TABLE_SERVICE`");
        if (LocalDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = LocalDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            LocalDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Forwards creation to each registered callback in list order.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (LocalDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = LocalDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            LocalDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        LocalDatabase_Impl.this.mDatabase = _db;
        // SQLite leaves foreign-key enforcement off for each new connection by default, so this
        // runs on every open; without it the CASCADE clauses would not act.
        _db.execSQL("PRAGMA foreign_keys = ON");
        LocalDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (LocalDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = LocalDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            LocalDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS sync triggers before migrations run; this schema declares no FTS
        // tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Rebuilds the expected TableInfo of each table and compares it with what TableInfo.read
      // finds on disk, in the order AUTHORITY, BIOM, CONFIG, SERVICE; the first mismatch returns
      // an invalid result whose message shows both versions, and the result is valid only when all
      // four tables match.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsTABLEAUTHORITY = new HashMap<String, TableInfo.Column>(11);
        // The Column arguments are the name, the SQL type, not-null, the position in the primary
        // key (0 when the column is not part of it), the default value text, and 1 for a column
        // that comes from the entity; UUID is key column 1.
        _columnsTABLEAUTHORITY.put("UUID", new TableInfo.Column("UUID", "TEXT", true, 1, null, 1));
        _columnsTABLEAUTHORITY.put("PRIVATE_KEY", new TableInfo.Column("PRIVATE_KEY", "TEXT", true, 0, null, 1));
        _columnsTABLEAUTHORITY.put("PUBLIC_KEY", new TableInfo.Column("PUBLIC_KEY", "TEXT", true, 0, null, 1));
        _columnsTABLEAUTHORITY.put("APT54", new TableInfo.Column("APT54", "TEXT", false, 0, null, 1));
        _columnsTABLEAUTHORITY.put("LOGIN", new TableInfo.Column("LOGIN", "TEXT", false, 0, null, 1));
        _columnsTABLEAUTHORITY.put("PASSWORD", new TableInfo.Column("PASSWORD", "TEXT", false, 0, null, 1));
        _columnsTABLEAUTHORITY.put("FIRST_NAME", new TableInfo.Column("FIRST_NAME", "TEXT", false, 0, null, 1));
        _columnsTABLEAUTHORITY.put("LAST_NAME", new TableInfo.Column("LAST_NAME", "TEXT", false, 0, null, 1));
        _columnsTABLEAUTHORITY.put("EMAIL", new TableInfo.Column("EMAIL", "TEXT", false, 0, null, 1));
        _columnsTABLEAUTHORITY.put("ADDRESS", new TableInfo.Column("ADDRESS", "TEXT", false, 0, null, 1));
        _columnsTABLEAUTHORITY.put("PHONE", new TableInfo.Column("PHONE", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTABLEAUTHORITY = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTABLEAUTHORITY = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTABLEAUTHORITY = new TableInfo("TABLE_AUTHORITY", _columnsTABLEAUTHORITY, _foreignKeysTABLEAUTHORITY, _indicesTABLEAUTHORITY);
        final TableInfo _existingTABLEAUTHORITY = TableInfo.read(_db, "TABLE_AUTHORITY");
        if (!_infoTABLEAUTHORITY.equals(_existingTABLEAUTHORITY)) {
          return new RoomOpenHelper.ValidationResult(false, "TABLE_AUTHORITY(ecosystem54.android.domain.storage_local.model.Authority).\n"
                  + " Expected:\n" + _infoTABLEAUTHORITY + "\n"
                  + " Found:\n" + _existingTABLEAUTHORITY);
        }
        final HashMap<String, TableInfo.Column> _columnsTABLEBIOM = new HashMap<String, TableInfo.Column>(3);
        _columnsTABLEBIOM.put("AUTHORITY_UUID", new TableInfo.Column("AUTHORITY_UUID", "TEXT", true, 1, null, 1));
        _columnsTABLEBIOM.put("UUID", new TableInfo.Column("UUID", "TEXT", true, 0, null, 1));
        _columnsTABLEBIOM.put("NAME", new TableInfo.Column("NAME", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTABLEBIOM = new HashSet<TableInfo.ForeignKey>(1);
        // Must agree with the FOREIGN KEY clause in createAllTables: child AUTHORITY_UUID points
        // to parent UUID, with CASCADE on update and on delete.
        _foreignKeysTABLEBIOM.add(new TableInfo.ForeignKey("TABLE_AUTHORITY", "CASCADE", "CASCADE", Arrays.asList("AUTHORITY_UUID"), Arrays.asList("UUID")));
        final HashSet<TableInfo.Index> _indicesTABLEBIOM = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTABLEBIOM = new TableInfo("TABLE_BIOM", _columnsTABLEBIOM, _foreignKeysTABLEBIOM, _indicesTABLEBIOM);
        final TableInfo _existingTABLEBIOM = TableInfo.read(_db, "TABLE_BIOM");
        if (!_infoTABLEBIOM.equals(_existingTABLEBIOM)) {
          return new RoomOpenHelper.ValidationResult(false, "TABLE_BIOM(ecosystem54.android.domain.storage_local.model.Biom).\n"
                  + " Expected:\n" + _infoTABLEBIOM + "\n"
                  + " Found:\n" + _existingTABLEBIOM);
        }
        final HashMap<String, TableInfo.Column> _columnsTABLECONFIG = new HashMap<String, TableInfo.Column>(4);
        _columnsTABLECONFIG.put("AUTHORITY_UUID", new TableInfo.Column("AUTHORITY_UUID", "TEXT", true, 1, null, 1));
        _columnsTABLECONFIG.put("IS_DEFAULT", new TableInfo.Column("IS_DEFAULT", "INTEGER", true, 0, null, 1));
        _columnsTABLECONFIG.put("COMMENT", new TableInfo.Column("COMMENT", "TEXT", false, 0, null, 1));
        _columnsTABLECONFIG.put("IS_CLASSIC", new TableInfo.Column("IS_CLASSIC", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTABLECONFIG = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTABLECONFIG.add(new TableInfo.ForeignKey("TABLE_AUTHORITY", "CASCADE", "CASCADE", Arrays.asList("AUTHORITY_UUID"), Arrays.asList("UUID")));
        final HashSet<TableInfo.Index> _indicesTABLECONFIG = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTABLECONFIG = new TableInfo("TABLE_CONFIG", _columnsTABLECONFIG, _foreignKeysTABLECONFIG, _indicesTABLECONFIG);
        final TableInfo _existingTABLECONFIG = TableInfo.read(_db, "TABLE_CONFIG");
        if (!_infoTABLECONFIG.equals(_existingTABLECONFIG)) {
          return new RoomOpenHelper.ValidationResult(false, "TABLE_CONFIG(ecosystem54.android.domain.storage_local.model.Config).\n"
                  + " Expected:\n" + _infoTABLECONFIG + "\n"
                  + " Found:\n" + _existingTABLECONFIG);
        }
        final HashMap<String, TableInfo.Column> _columnsTABLESERVICE = new HashMap<String, TableInfo.Column>(9);
        _columnsTABLESERVICE.put("AUTHORITY_UUID", new TableInfo.Column("AUTHORITY_UUID", "TEXT", true, 1, null, 1));
        // Key positions 1 and 2 follow the order in PRIMARY KEY(`AUTHORITY_UUID`, `UUID`);
        // swapping them would fail validation against a database built by createAllTables.
        _columnsTABLESERVICE.put("UUID", new TableInfo.Column("UUID", "TEXT", true, 2, null, 1));
        _columnsTABLESERVICE.put("NAME", new TableInfo.Column("NAME", "TEXT", true, 0, null, 1));
        _columnsTABLESERVICE.put("DOMAIN", new TableInfo.Column("DOMAIN", "TEXT", true, 0, null, 1));
        _columnsTABLESERVICE.put("TOKEN", new TableInfo.Column("TOKEN", "TEXT", true, 0, null, 1));
        // Defaults are given as SQL text, so "0" here and "''" for ABOUT_URL correspond to DEFAULT
        // 0 and DEFAULT '' in the CREATE statement.
        _columnsTABLESERVICE.put("LAST_TOKEN_UPDATE_TIME", new TableInfo.Column("LAST_TOKEN_UPDATE_TIME", "INTEGER", true, 0, "0", 1));
        _columnsTABLESERVICE.put("AUTH_URL", new TableInfo.Column("AUTH_URL", "TEXT", true, 0, null, 1));
        _columnsTABLESERVICE.put("ABOUT_URL", new TableInfo.Column("ABOUT_URL", "TEXT", true, 0, "''", 1));
        _columnsTABLESERVICE.put("DEPENDS_ON_UUID", new TableInfo.Column("DEPENDS_ON_UUID", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTABLESERVICE = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTABLESERVICE.add(new TableInfo.ForeignKey("TABLE_AUTHORITY", "CASCADE", "CASCADE", Arrays.asList("AUTHORITY_UUID"), Arrays.asList("UUID")));
        final HashSet<TableInfo.Index> _indicesTABLESERVICE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTABLESERVICE = new TableInfo("TABLE_SERVICE", _columnsTABLESERVICE, _foreignKeysTABLESERVICE, _indicesTABLESERVICE);
        final TableInfo _existingTABLESERVICE = TableInfo.read(_db, "TABLE_SERVICE");
        if (!_infoTABLESERVICE.equals(_existingTABLESERVICE)) {
          return new RoomOpenHelper.ValidationResult(false, "TABLE_SERVICE(ecosystem54.android.domain.storage_local.model.Service).\n"
                  + " Expected:\n" + _infoTABLESERVICE + "\n"
                  + " Found:\n" + _existingTABLESERVICE);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4bb5566db2349ee62a9525d55cf5139a", "33a03ee8d25f88bb758c52e3fbdc8c13");
    // The helper keeps the configured database name and sends every create, upgrade and open
    // through _openCallback; the factory taken from the configuration builds it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Room chains these one-step migrations from the stored version up to 7; for example, a
    // version-4 database runs 4To5, then 5To6, then 6To7.
    return Arrays.asList(new Migration[]{
      new Migration1To2(),
      new Migration2To3(),
      new Migration3To4(),
      new Migration4To5(),
      new Migration5To6(),
      new Migration6To7()});
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are required, so the database builder does not need to supply any.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes that its implementation reports it needs.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ItemRepository.class, AuthorityDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BiomDao.class, BiomDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ConfigDao.class, ConfigDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TableEntryDao.class, ServiceDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
