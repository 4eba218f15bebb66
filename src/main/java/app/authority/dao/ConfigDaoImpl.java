/*
 * Writes Config rows in TABLE_CONFIG through Room. Inserts go through an adapter that binds the
 * whole entity. Comment and default-flag updates use two reusable statements created once in the
 * constructor. Each method returns a Completable whose work runs only when subscribed: it binds
 * values, then runs the write inside a transaction, marks it successful and ends it, so a thrown
 * error leaves the transaction uncommitted.
 */
package app.authority.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

import app.account.Config;
import app.db.access.InsertionAdapter;
import app.db.access.SharedStatement;

import io.reactivex.Completable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ConfigDaoImpl implements ConfigDao {
	private final RoomDatabase database;
	private final InsertionAdapter<Config> insertionAdapter;
	private final SharedStatement updateCommentStatement;
	private final SharedStatement updateDefaultStatement;

	public ConfigDaoImpl(RoomDatabase database) {
		this.database = database;
		insertionAdapter = new InsertionAdapter<Config>(database) { @Override public String createQuery() {return "INSERT OR REPLACE INTO `TABLE_CONFIG` (`AUTHORITY_UUID`,`IS_DEFAULT`,`COMMENT`,`IS_CLASSIC`) VALUES (?,?,?,?)";}
			@Override public void bind(SupportSQLiteStatement statement, Config entity) {
				if (entity.getAuthorityUUID() == null) { statement.bindNull(1); } else { statement.bindString(1, entity.getAuthorityUUID()); }
				// Booleans are stored as integers, true as 1 and false as 0, for both IS_DEFAULT
				// and IS_CLASSIC.
				statement.bindLong(2, entity.isDefault() ? 1L : 0L);
				if (entity.getComment() == null) { statement.bindNull(3); } else { statement.bindString(3, entity.getComment()); }
				statement.bindLong(4, entity.isClassic() ? 1L : 0L);
			}
		};
		// Both statements take the new value at index 1 and the authority UUID at index 2,
		// matching the order of their placeholders.
		updateCommentStatement = new SharedStatement(database) { @Override public String createQuery() {return "UPDATE TABLE_CONFIG SET COMMENT = ? WHERE AUTHORITY_UUID = ?";} };
		updateDefaultStatement = new SharedStatement(database) { @Override public String createQuery() {return "UPDATE TABLE_CONFIG SET IS_DEFAULT = ? WHERE AUTHORITY_UUID = ?";} };
	}

	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}

	@Override
		 public Completable insert(final Config config) {
		return Completable.fromCallable(new Callable<Void>() {
			@Override
			public Void call() {
				database.beginTransaction();
				try { insertionAdapter.insert(config); database.setTransactionSuccessful(); } finally { database.endTransaction(); }
				return null;
			}
		});
	}

	@Override
	public Completable updateComment(final String authorityUUID, final String comment) {
		return Completable.fromCallable(new Callable<Void>() {
			@Override
			public Void call() {
				// The statement object is reused across calls, so it is bound afresh here. It is
				// released in the finally block below whether or not the update throws.
				SupportSQLiteStatement stmt = updateCommentStatement.acquire();
				{
					if (comment == null) { stmt.bindNull(1); } else { stmt.bindString(1, comment); }
					if (authorityUUID == null) { stmt.bindNull(2); } else { stmt.bindString(2, authorityUUID); }
					database.beginTransaction();
					try { stmt.executeUpdateDelete(); database.setTransactionSuccessful(); } finally { database.endTransaction(); updateCommentStatement.release(stmt); }
				}
				return null;
			}
		});
	}

	@Override
	public Completable updateDefault( final String authorityUUID, final int defaultValue) {
		return Completable.fromCallable(new Callable<Void>() {
			@Override
			public Void call() {
				SupportSQLiteStatement stmt = updateDefaultStatement.acquire(); {
					// The int is bound as given, so any value is written, not only 0 or 1. For
					// example, passing 2 stores 2 in IS_DEFAULT, unlike insert, which only ever
					// writes 1 or 0.
					stmt.bindLong(1, defaultValue);
					if (authorityUUID == null) { stmt.bindNull(2); } else { stmt.bindString( 2, authorityUUID); }
					database.beginTransaction(); try { stmt.executeUpdateDelete(); database.setTransactionSuccessful();
					} finally { database.endTransaction(); updateDefaultStatement.release(stmt); }
				}
				return null;
			}
		});
	}
}
