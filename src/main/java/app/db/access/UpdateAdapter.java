/*
 * Executes one update or delete for an object through a statement from SharedStatement and returns
 * the affected row count from executeUpdateDelete.
 */
package app.db.access;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class UpdateAdapter<T> extends SharedStatement {
    public UpdateAdapter(RoomDatabase database) {
        super(database);
    }

    protected abstract void bind(SupportSQLiteStatement statement, T object);

    public final int executeUpdate(T object) {
        SupportSQLiteStatement statement = acquire();
        try {
            bind(statement, object);
            return statement.executeUpdateDelete();
        } finally {
            // Release runs in finally, after the count is produced, so the shared statement is
            // freed even on failure.
            release(statement);
        }
    }
}
