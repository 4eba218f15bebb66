/*
 * Pools reusable query objects that record bound arguments in parallel arrays and replay them onto
 * a SupportSQLiteProgram in bindTo. acquire takes the pooled object with the least capacity not
 * below the requested argument count, or builds a new one; release puts it back under its capacity
 * and prunes the pool once it grows large. The static TreeMap pool is shared by every caller and
 * is read and changed only while synchronized on itself.
 */
package app.db.access;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class SqlQuery implements SupportSQLiteQuery, SupportSQLiteProgram {
    /**
     * Keyed by capacity, so releasing two objects of equal capacity leaves only the later one in
     * the pool, since put replaces the earlier.
     */
    static final TreeMap<Integer, SqlQuery> queryPool = new TreeMap<>();

    private final int[] bindTypes;
    final long[] longArgs;
    final double[] doubleArgs;
    final String[] stringArgs;
    final byte[][] blobArgs;

    private volatile String query;
    final int capacity;
    int argCount;

    private SqlQuery(int capacity) {
        this.capacity = capacity;
        // Bind indexes are 1-based, so each array gets capacity + 1 slots and slot 0 goes unused;
        // capacity 3 gives arrays of length 4 with indexes 1 to 3 used.
        int size = capacity + 1;
        this.bindTypes = new int[size];
        this.longArgs = new long[size];
        this.doubleArgs = new double[size];
        this.stringArgs = new String[size];
        this.blobArgs = new byte[size][];
    }

    public static SqlQuery acquire(String query, int argCount) {
        TreeMap<Integer, SqlQuery> map = queryPool;
        synchronized (map) {
            // ceilingEntry picks the least capacity at or above argCount; with pooled capacities 2
            // and 8, a request for 3 takes the capacity-8 object.
            Map.Entry<Integer, SqlQuery> entry = map.ceilingEntry(argCount);
            if (entry != null) {
                map.remove(entry.getKey());
                SqlQuery pooledQuery = entry.getValue();
                // init only sets the SQL and argument count; the arrays keep whatever an earlier
                // use bound until a slot is bound again.
                pooledQuery.init(query, argCount);
                return pooledQuery;
            }
        }

        SqlQuery fresh = new SqlQuery(argCount);
        fresh.init(query, argCount);
        return fresh;
    }

    // Once the pool grows past its limit, drop the largest entries until `keep` remain.
    private static void trimPool() {
        int keep = 10;
        TreeMap<Integer, SqlQuery> map = queryPool;
        // With keep at 10, pruning starts only at 16 entries; 16 entries lose their 6 largest
        // capacities, leaving 10.
        if (map.size() > keep + 5) {
            Iterator<Integer> iterator = map.descendingKeySet().iterator();
            int extra = map.size() - keep;
            while (extra-- > 0) {
                iterator.next();
                iterator.remove();
            }
        }
    }

    @Override
    public void bindNull(int index) {
        // Type codes stored here are read back in bindTo: 1 null, 2 long, 3 double, 4 string, 5
        // blob.
        bindTypes[index] = 1;
    }

    @Override
    public void bindDouble(int index, double value) {
        bindTypes[index] = 3;
        doubleArgs[index] = value;
    }

    @Override
    public void bindLong(int index, long value) {
        bindTypes[index] = 2;
        longArgs[index] = value;
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        bindTypes[index] = 5;
        blobArgs[index] = value;
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        // Only indexes 1 to argCount are replayed, so slots past argCount in a larger pooled
        // object are ignored, and a slot still 0 from construction matches no case and binds
        // nothing.
        for (int i = 1; i <= argCount; i++) {
            int type = bindTypes[i];
            switch (type) {
                case 1:
                    statement.bindNull(i);
                    break;
                case 2:
                    statement.bindLong(i, longArgs[i]);
                    break;
                case 3:
                    statement.bindDouble(i, doubleArgs[i]);
                    break;
                case 4:
                    statement.bindString(i, stringArgs[i]);
                    break;
                case 5:
                    statement.bindBlob(i, blobArgs[i]);
                    break;
            }
        }
    }

    @Override
    public void close() {
    }

    @Override
    public int getArgCount() {
        return argCount;
    }

    @Override
    public void clearBindings() {
        // Every slot, including 0 and those past argCount, gets the null code, so a following
        // bindTo binds NULL for each argument not rebound.
        Arrays.fill(bindTypes, 1);
    }

    @Override
    public String getSql() {
        return query;
    }

    void init(String query, int argCount) {
        this.query = query;
        this.argCount = argCount;
    }

    public void release() {
        TreeMap<Integer, SqlQuery> map = queryPool;
        synchronized (map) {
            // The object goes back under its capacity, not its current argCount, so later acquires
            // compare against the full array size.
            map.put(capacity, this);
            trimPool();
        }
    }

    @Override
    public void bindString(int index, String value) {
        bindTypes[index] = 4;
        stringArgs[index] = value;
    }
}
