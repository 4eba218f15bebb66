/*
 * Persists Biom rows in TABLE_BIOM through Room, with one insert path and one update path. Each
 * path uses an adapter whose query and column binding are fixed in the constructor. Each public
 * method wraps its adapter call in a Completable that begins a transaction, runs the statement,
 * marks it successful and ends it, so an exception leaves the write uncommitted. Nothing runs
 * until the returned Completable is subscribed.
 */
package app.authority.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

import app.account.Biom;
import app.db.access.InsertionAdapter;
import app.db.access.UpdateAdapter;

import io.reactivex.Completable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class BiomDaoImpl implements BiomDao {
	private final RoomDatabase database;
	private final InsertionAdapter<Biom> insertionAdapter;
	private final UpdateAdapter<Biom> updateAdapter;

	public BiomDaoImpl(RoomDatabase database) {
		this.database = database;
		// The three columns are bound in the order the query lists them, and a null getter value
		// is bound as SQL NULL rather than a string. A conflicting existing row is replaced.
		insertionAdapter = new InsertionAdapter<Biom>(database) { @Override public String createQuery() {return "INSERT OR REPLACE INTO `TABLE_BIOM` (`AUTHORITY_UUID`,`UUID`,`NAME`) VALUES (?,?,?)";}
			@Override public void bind(SupportSQLiteStatement statement, Biom entity) {
				if (entity.getAuthorityUUID() == null) { statement.bindNull(1); } else { statement.bindString(1, entity.getAuthorityUUID()); }
				if (entity.getUuid() == null) { statement.bindNull(2); } else { statement.bindString(2, entity.getUuid()); }
				if (entity.getName() == null) { statement.bindNull(3); } else { statement.bindString(3, entity.getName()); }
			}
		};
		updateAdapter = new UpdateAdapter<Biom>(database) {
			@Override public String createQuery() {
				return "UPDATE OR REPLACE `TABLE_BIOM` SET `AUTHORITY_UUID` = ?,`UUID` = ?,`NAME` = ? WHERE `AUTHORITY_UUID` = ?";
			}
			@Override
					  public void bind(SupportSQLiteStatement statement, Biom entity) {
				if (entity.getAuthorityUUID() == null) { statement.bindNull(1); } else { statement.bindString(1, entity.getAuthorityUUID()); }
				if (entity.getUuid() == null) { statement.bindNull(2); } else { statement.bindString(2, entity.getUuid()); }
				if (entity.getName() == null) { statement.bindNull(3); } else { statement.bindString(3, entity.getName()); }
				// Index 4 fills the WHERE clause with the same authority UUID as index 1, so the
				// row is matched by its authority UUID. When that UUID is null, no row matches,
				// because NULL = NULL is not true in SQL.
				if (entity.getAuthorityUUID() == null) { statement.bindNull(4); } else { statement.bindString(4, entity.getAuthorityUUID()); }
			}
		};
	}

	/**
	 * No type converters are needed for this DAO.
	 */
	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}

	@Override
		 public Completable update(Biom biom) {
		return Completable.fromCallable(new Callable<Void>() {
			@Override
			public Void call() {
				database.beginTransaction();
				try { updateAdapter.executeUpdate(biom ); database.setTransactionSuccessful();
				} finally { database.endTransaction(); }
				return null;
			}
		});
	}

	@Override
		 public Completable insert(final Biom biom) {
		return Completable.fromCallable(new Callable<Void>() {
			@Override
			public Void call() {
				database.beginTransaction();
				try { insertionAdapter.insert(biom ); database.setTransactionSuccessful();
				} finally { database.endTransaction(); }
				return null;
			}
		});
	}
}
