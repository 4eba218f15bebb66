/*
 * Runs one insert by borrowing a compiled statement from SharedStatement, letting the subclass
 * bind the object's values, then executing it.
 */
package app.db.access;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class InsertionAdapter<T> extends SharedStatement {
    public InsertionAdapter(RoomDatabase database) {
        super(database);
    }

    protected abstract void bind(SupportSQLiteStatement statement, T object);

    public final void insert(T object) {
        SupportSQLiteStatement statement = acquire();
        try {
            bind(statement, object);
            statement.executeInsert();
        } finally {
            release(statement);
        }
    }
}
