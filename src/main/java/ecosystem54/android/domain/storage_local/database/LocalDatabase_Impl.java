package ecosystem54.android.domain.storage_local.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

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
   * Volatile so a thread reading without the lock sees a fully constructed instance; the lock
   * ensures each instance is created at most once per database.
   */
  private volatile ItemRepository authorityDao;

  private volatile BiomDao configDao;

  private volatile ConfigDao serviceDao;

  private volatile TableEntryDao biomDao;

  @Override
  public ItemRepository accountDao() {
    if (authorityDao != null) {
      return authorityDao;
    } else {
      synchronized(this) {
        if(authorityDao == null) {
          authorityDao = new AuthorityDaoImpl(this);
        }
        return authorityDao;
      }
    }
  }

  @Override
  public BiomDao entryDao() {
    if (configDao != null) {
      return configDao;
    } else {
      synchronized(this) {
        if(configDao == null) {
          configDao = new BiomDaoImpl(this);
        }
        return configDao;
      }
    }
  }

  @Override
  public ConfigDao preferenceDao() {
    if (serviceDao != null) {
      return serviceDao;
    } else {
      synchronized(this) {
        if(serviceDao == null) {
          serviceDao = new ConfigDaoImpl(this);
        }
        return serviceDao;
      }
    }
  }

  @Override
  public TableEntryDao syncDao() {
    if (biomDao != null) {
      return biomDao;
    } else {
      synchronized(this) {
        if(biomDao == null) {
          biomDao = new ServiceDaoImpl(this);
        }
        return biomDao;
      }
    }
  }

  @Override
  protected InvalidationTracker g() {
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the CREATE TABLE statements exactly; no shadow tables or views are
    // tracked.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "TABLE_AUTHORITY","TABLE_BIOM","TABLE_CONFIG","TABLE_SERVICE");
  }

  @Override
  protected a1.h_2 h(DatabaseConfiguration configuration) {
    // The version 7 must equal the target of the last migration in j(), Migration6To7.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      @Override
      public void a(a1.g_2 _db) {
        _db.u("CREATE TABLE IF NOT EXISTS `TABLE_AUTHORITY` (`UUID` TEXT NOT NULL, `PRIVATE_KEY` TEXT NOT NULL, `PUBLIC_KEY` TEXT NOT NULL, `APT54` TEXT, `LOGIN` TEXT, `PASSWORD` TEXT, `FIRST_NAME` TEXT, `LAST_NAME` TEXT, `EMAIL` TEXT, `ADDRESS` TEXT, `PHONE` TEXT, PRIMARY KEY(`UUID`))");
        // AUTHORITY_UUID alone is the primary key here, so at most one row per authority is
        // allowed.
        _db.u("CREATE TABLE IF NOT EXISTS `TABLE_BIOM` (`AUTHORITY_UUID` TEXT NOT NULL, `UUID` TEXT NOT NULL, `NAME` TEXT, PRIMARY KEY(`AUTHORITY_UUID`), FOREIGN KEY(`AUTHORITY_UUID`) REFERENCES `TABLE_AUTHORITY`(`UUID`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Same one-row-per-authority rule as TABLE_BIOM.
        _db.u("CREATE TABLE IF NOT EXISTS `TABLE_CONFIG` (`AUTHORITY_UUID` TEXT NOT NULL, `IS_DEFAULT` INTEGER NOT NULL, `COMMENT` TEXT, `IS_CLASSIC` INTEGER NOT NULL, PRIMARY KEY(`AUTHORITY_UUID`), FOREIGN KEY(`AUTHORITY_UUID`) REFERENCES `TABLE_AUTHORITY`(`UUID`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // The composite key allows many services per authority, with UUID unique only within one
        // authority.
        _db.u("CREATE TABLE IF NOT EXISTS `TABLE_SERVICE` (`AUTHORITY_UUID` TEXT NOT NULL, `UUID` TEXT NOT NULL, `NAME` TEXT NOT NULL, `DOMAIN` TEXT NOT NULL, `TOKEN` TEXT NOT NULL, `LAST_TOKEN_UPDATE_TIME` INTEGER NOT NULL DEFAULT 0, `AUTH_URL` TEXT NOT NULL, `ABOUT_URL` TEXT NOT NULL DEFAULT '', `DEPENDS_ON_UUID` TEXT, PRIMARY KEY(`AUTHORITY_UUID`, `UUID`), FOREIGN KEY(`AUTHORITY_UUID`) REFERENCES `TABLE_AUTHORITY`(`UUID`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.u("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first hash passed to RoomOpenHelper below; any schema change
        // needs both updated together.
        _db.u("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4bb5566db2349ee62a9525d55cf5139a')");
      }

      @Override
      public void b(a1.g_2 _db) {
        // Dropping these tables removes all local data, including the keys stored in
        // TABLE_AUTHORITY.
        _db.u("DROP TABLE IF EXISTS `TABLE_AUTHORITY`");
        _db.u("DROP TABLE IF EXISTS `TABLE_BIOM`");
        _db.u("DROP TABLE IF EXISTS `TABLE_CONFIG`");
        _db.u("DROP TABLE IF EXISTS `TABLE_SERVICE`");
        if (LocalDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = LocalDatabase_Impl.this.g.size(); _i < _size; _i++) {
            LocalDatabase_Impl.this.g.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void c(a1.g_2 _db) {
        if (LocalDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = LocalDatabase_Impl.this.g.size(); _i < _size; _i++) {
            LocalDatabase_Impl.this.g.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(a1.g_2 _db) {
        LocalDatabase_Impl.this.a = _db;
        // SQLite turns foreign key checks off by default on each connection; without this the
        // CASCADE clauses never run.
        _db.u("PRAGMA foreign_keys = ON");
        LocalDatabase_Impl.this.v(_db);
        if (LocalDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = LocalDatabase_Impl.this.g.size(); _i < _size; _i++) {
            LocalDatabase_Impl.this.g.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(a1.g_2 _db) {
      }

      @Override
      public void f(a1.g_2 _db) {
        z0.c_2.a(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult g(a1.g_2 _db) {
        final HashMap<String, z0.g_2.a_2> _columnsTABLEAUTHORITY = new HashMap<String, z0.g_2.a_2>(11);
        // These entries must mirror the CREATE TABLE statement; a nullability, type or key
        // difference fails validation.
        _columnsTABLEAUTHORITY.put("UUID", new z0.g_2.a_2("UUID", "TEXT", true, 1, null, 1));
        _columnsTABLEAUTHORITY.put("PRIVATE_KEY", new z0.g_2.a_2("PRIVATE_KEY", "TEXT", true, 0, null, 1));
        _columnsTABLEAUTHORITY.put("PUBLIC_KEY", new z0.g_2.a_2("PUBLIC_KEY", "TEXT", true, 0, null, 1));
        _columnsTABLEAUTHORITY.put("APT54", new z0.g_2.a_2("APT54", "TEXT", false, 0, null, 1));
        _columnsTABLEAUTHORITY.put("LOGIN", new z0.g_2.a_2("LOGIN", "TEXT", false, 0, null, 1));
        _columnsTABLEAUTHORITY.put("PASSWORD", new z0.g_2.a_2("PASSWORD", "TEXT", false, 0, null, 1));
        _columnsTABLEAUTHORITY.put("FIRST_NAME", new z0.g_2.a_2("FIRST_NAME", "TEXT", false, 0, null, 1));
        _columnsTABLEAUTHORITY.put("LAST_NAME", new z0.g_2.a_2("LAST_NAME", "TEXT", false, 0, null, 1));
        _columnsTABLEAUTHORITY.put("EMAIL", new z0.g_2.a_2("EMAIL", "TEXT", false, 0, null, 1));
        _columnsTABLEAUTHORITY.put("ADDRESS", new z0.g_2.a_2("ADDRESS", "TEXT", false, 0, null, 1));
        _columnsTABLEAUTHORITY.put("PHONE", new z0.g_2.a_2("PHONE", "TEXT", false, 0, null, 1));
        final HashSet<z0.g_2.b_2> _foreignKeysTABLEAUTHORITY = new HashSet<z0.g_2.b_2>(0);
        final HashSet<z0.g_2.d_2> _indicesTABLEAUTHORITY = new HashSet<z0.g_2.d_2>(0);
        final z0.g_2 _infoTABLEAUTHORITY = new z0.g_2("TABLE_AUTHORITY", _columnsTABLEAUTHORITY, _foreignKeysTABLEAUTHORITY, _indicesTABLEAUTHORITY);
        final z0.g_2 _existingTABLEAUTHORITY = z0.g_2.a(_db, "TABLE_AUTHORITY");
        if (!_infoTABLEAUTHORITY.equals(_existingTABLEAUTHORITY)) {
          return new RoomOpenHelper.ValidationResult(false, "TABLE_AUTHORITY(ecosystem54.android.domain.storage_local.model.Authority).\n"
                  + " Expected:\n" + _infoTABLEAUTHORITY + "\n"
                  + " Found:\n" + _existingTABLEAUTHORITY);
        }
        final HashMap<String, z0.g_2.a_2> _columnsTABLEBIOM = new HashMap<String, z0.g_2.a_2>(3);
        _columnsTABLEBIOM.put("AUTHORITY_UUID", new z0.g_2.a_2("AUTHORITY_UUID", "TEXT", true, 1, null, 1));
        _columnsTABLEBIOM.put("UUID", new z0.g_2.a_2("UUID", "TEXT", true, 0, null, 1));
        _columnsTABLEBIOM.put("NAME", new z0.g_2.a_2("NAME", "TEXT", false, 0, null, 1));
        final HashSet<z0.g_2.b_2> _foreignKeysTABLEBIOM = new HashSet<z0.g_2.b_2>(1);
        // Mirrors the CASCADE foreign key from AUTHORITY_UUID to TABLE_AUTHORITY(UUID) in the
        // CREATE TABLE statement.
        _foreignKeysTABLEBIOM.add(new z0.g_2.b_2("TABLE_AUTHORITY", "CASCADE", "CASCADE", Arrays.asList("AUTHORITY_UUID"), Arrays.asList("UUID")));
        final HashSet<z0.g_2.d_2> _indicesTABLEBIOM = new HashSet<z0.g_2.d_2>(0);
        final z0.g_2 _infoTABLEBIOM = new z0.g_2("TABLE_BIOM", _columnsTABLEBIOM, _foreignKeysTABLEBIOM, _indicesTABLEBIOM);
        final z0.g_2 _existingTABLEBIOM = z0.g_2.a(_db, "TABLE_BIOM");
        if (!_infoTABLEBIOM.equals(_existingTABLEBIOM)) {
          return new RoomOpenHelper.ValidationResult(false, "TABLE_BIOM(ecosystem54.android.domain.storage_local.model.Biom).\n"
                  + " Expected:\n" + _infoTABLEBIOM + "\n"
                  + " Found:\n" + _existingTABLEBIOM);
        }
        final HashMap<String, z0.g_2.a_2> _columnsTABLECONFIG = new HashMap<String, z0.g_2.a_2>(4);
        _columnsTABLECONFIG.put("AUTHORITY_UUID", new z0.g_2.a_2("AUTHORITY_UUID", "TEXT", true, 1, null, 1));
        _columnsTABLECONFIG.put("IS_DEFAULT", new z0.g_2.a_2("IS_DEFAULT", "INTEGER", true, 0, null, 1));
        _columnsTABLECONFIG.put("COMMENT", new z0.g_2.a_2("COMMENT", "TEXT", false, 0, null, 1));
        _columnsTABLECONFIG.put("IS_CLASSIC", new z0.g_2.a_2("IS_CLASSIC", "INTEGER", true, 0, null, 1));
        final HashSet<z0.g_2.b_2> _foreignKeysTABLECONFIG = new HashSet<z0.g_2.b_2>(1);
        _foreignKeysTABLECONFIG.add(new z0.g_2.b_2("TABLE_AUTHORITY", "CASCADE", "CASCADE", Arrays.asList("AUTHORITY_UUID"), Arrays.asList("UUID")));
        final HashSet<z0.g_2.d_2> _indicesTABLECONFIG = new HashSet<z0.g_2.d_2>(0);
        final z0.g_2 _infoTABLECONFIG = new z0.g_2("TABLE_CONFIG", _columnsTABLECONFIG, _foreignKeysTABLECONFIG, _indicesTABLECONFIG);
        final z0.g_2 _existingTABLECONFIG = z0.g_2.a(_db, "TABLE_CONFIG");
        if (!_infoTABLECONFIG.equals(_existingTABLECONFIG)) {
          return new RoomOpenHelper.ValidationResult(false, "TABLE_CONFIG(ecosystem54.android.domain.storage_local.model.Config).\n"
                  + " Expected:\n" + _infoTABLECONFIG + "\n"
                  + " Found:\n" + _existingTABLECONFIG);
        }
        final HashMap<String, z0.g_2.a_2> _columnsTABLESERVICE = new HashMap<String, z0.g_2.a_2>(9);
        // The 1 here and the 2 on UUID follow the column order in PRIMARY KEY(`AUTHORITY_UUID`,
        // `UUID`).
        _columnsTABLESERVICE.put("AUTHORITY_UUID", new z0.g_2.a_2("AUTHORITY_UUID", "TEXT", true, 1, null, 1));
        _columnsTABLESERVICE.put("UUID", new z0.g_2.a_2("UUID", "TEXT", true, 2, null, 1));
        _columnsTABLESERVICE.put("NAME", new z0.g_2.a_2("NAME", "TEXT", true, 0, null, 1));
        _columnsTABLESERVICE.put("DOMAIN", new z0.g_2.a_2("DOMAIN", "TEXT", true, 0, null, 1));
        _columnsTABLESERVICE.put("TOKEN", new z0.g_2.a_2("TOKEN", "TEXT", true, 0, null, 1));
        // "0" and "''" are the DEFAULT clauses as SQL text; they must match the CREATE TABLE
        // statement exactly.
        _columnsTABLESERVICE.put("LAST_TOKEN_UPDATE_TIME", new z0.g_2.a_2("LAST_TOKEN_UPDATE_TIME", "INTEGER", true, 0, "0", 1));
        _columnsTABLESERVICE.put("AUTH_URL", new z0.g_2.a_2("AUTH_URL", "TEXT", true, 0, null, 1));
        _columnsTABLESERVICE.put("ABOUT_URL", new z0.g_2.a_2("ABOUT_URL", "TEXT", true, 0, "''", 1));
        _columnsTABLESERVICE.put("DEPENDS_ON_UUID", new z0.g_2.a_2("DEPENDS_ON_UUID", "TEXT", false, 0, null, 1));
        final HashSet<z0.g_2.b_2> _foreignKeysTABLESERVICE = new HashSet<z0.g_2.b_2>(1);
        _foreignKeysTABLESERVICE.add(new z0.g_2.b_2("TABLE_AUTHORITY", "CASCADE", "CASCADE", Arrays.asList("AUTHORITY_UUID"), Arrays.asList("UUID")));
        final HashSet<z0.g_2.d_2> _indicesTABLESERVICE = new HashSet<z0.g_2.d_2>(0);
        final z0.g_2 _infoTABLESERVICE = new z0.g_2("TABLE_SERVICE", _columnsTABLESERVICE, _foreignKeysTABLESERVICE, _indicesTABLESERVICE);
        final z0.g_2 _existingTABLESERVICE = z0.g_2.a(_db, "TABLE_SERVICE");
        if (!_infoTABLESERVICE.equals(_existingTABLESERVICE)) {
          return new RoomOpenHelper.ValidationResult(false, "TABLE_SERVICE(ecosystem54.android.domain.storage_local.model.Service).\n"
                  + " Expected:\n" + _infoTABLESERVICE + "\n"
                  + " Found:\n" + _existingTABLESERVICE);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4bb5566db2349ee62a9525d55cf5139a", "33a03ee8d25f88bb758c52e3fbdc8c13");
    final a1.h_2.b_2 _sqliteConfig = a1.h_2.b_2.a(configuration.b)
        .c(configuration.c)
        .b(_openCallback)
        .a();
    final a1.h_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<y0.b_2> j(Map<Class<? extends y0.a_2>, y0.a_2> autoMigrationSpecsMap) {
    // The steps must chain from 1 to 7 with no gap, or an older database has no path to the
    // current version.
    return Arrays.asList(new y0.b_2[]{
      new Migration1To2(),
      new Migration2To3(),
      new Migration3To4(),
      new Migration4To5(),
      new Migration5To6(),
      new Migration6To7()});
  }

  @Override
  public Set<Class<? extends y0.a_2>> o() {
    final HashSet<Class<? extends y0.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends y0.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> p() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ItemRepository.class, AuthorityDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BiomDao.class, BiomDaoImpl.getRequiredMigrations());
    _typeConvertersMap.put(ConfigDao.class, ConfigDaoImpl.getRequiredMigrations());
    _typeConvertersMap.put(TableEntryDao.class, ServiceDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
