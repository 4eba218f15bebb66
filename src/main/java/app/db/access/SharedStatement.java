/*
 * Hands out compiled statements for the SQL a subclass supplies, reusing one cached statement
 * while no other caller holds it and compiling a fresh one otherwise. acquire must run off the
 * main thread, and each acquire should be paired with release of the same statement so the cached
 * one becomes free again.
 */
package app.db.access;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SharedStatement {
    private final RoomDatabase database;
    private volatile SupportSQLiteStatement sharedStatement;
    private final AtomicBoolean inUse = new AtomicBoolean(false);

    public SharedStatement(RoomDatabase database) {
        this.database = database;
    }

    private SupportSQLiteStatement createStatement() {
        String query = createQuery();
        return database.compileStatement(query);
    }

    private SupportSQLiteStatement obtainStatement(boolean shared) {
        SupportSQLiteStatement statement;
        if (shared) {
            // The cached statement is compiled on first shared use and then kept for the life of
            // this object.
            if (sharedStatement == null) {
                sharedStatement = createStatement();
            }
            statement = sharedStatement;
        } else {
            statement = createStatement();
        }
        return statement;
    }

    public SupportSQLiteStatement acquire() {
        assertNotMainThread();
        // compareAndSet succeeds only while the cached statement is free, so a concurrent second
        // caller gets false and a newly compiled statement instead.
        boolean shared = inUse.compareAndSet(false, true);
        return obtainStatement(shared);
    }

    protected void assertNotMainThread() {
        database.assertNotMainThread();
    }

    protected abstract String createQuery();

    public void release(SupportSQLiteStatement statement) {
        // Only handing back the cached statement clears the flag; release does nothing else with a
        // freshly compiled one.
        if (statement == sharedStatement) {
            inUse.set(false);
        }
    }
}
