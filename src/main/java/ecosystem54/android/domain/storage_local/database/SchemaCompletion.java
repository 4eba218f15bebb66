/*
 * Every Migration step runs the same work: each version-7 table is created if absent, then its
 * columns are compared with the live table and the missing ones are added. The work depends only
 * on what is already present. A database several steps behind is completed by its first step, and
 * the later steps find nothing to add.
 */
package ecosystem54.android.domain.storage_local.database;

import android.database.Cursor;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Brings a database of an older version up to the version-7 tables: creates each table it lacks
 * and adds each column it lacks, keeping every row. A NOT NULL column with no default in the
 * schema is added with 0 or '' for the rows already there.
 */
abstract class SchemaCompletion extends Migration {
    /**
     * migrate parses these statements, so each one must keep its shape: the table name in
     * backticks before " (", column definitions separated by ", ", and ", PRIMARY KEY" after the
     * last column.
     */
    private static final String[] TABLES = {
        "CREATE TABLE IF NOT EXISTS `TABLE_AUTHORITY` (`UUID` TEXT NOT NULL, `PRIVATE_KEY` TEXT NOT NULL, `PUBLIC_KEY` TEXT NOT NULL, `APT54` TEXT, `LOGIN` TEXT, `PASSWORD` TEXT, `FIRST_NAME` TEXT, `LAST_NAME` TEXT, `EMAIL` TEXT, `ADDRESS` TEXT, `PHONE` TEXT, PRIMARY KEY(`UUID`))",
        "CREATE TABLE IF NOT EXISTS `TABLE_BIOM` (`AUTHORITY_UUID` TEXT NOT NULL, `UUID` TEXT NOT NULL, `NAME` TEXT, PRIMARY KEY(`AUTHORITY_UUID`), FOREIGN KEY(`AUTHORITY_UUID`) REFERENCES `TABLE_AUTHORITY`(`UUID`) ON UPDATE CASCADE ON DELETE CASCADE )",
        "CREATE TABLE IF NOT EXISTS `TABLE_CONFIG` (`AUTHORITY_UUID` TEXT NOT NULL, `IS_DEFAULT` INTEGER NOT NULL, `COMMENT` TEXT, `IS_CLASSIC` INTEGER NOT NULL, PRIMARY KEY(`AUTHORITY_UUID`), FOREIGN KEY(`AUTHORITY_UUID`) REFERENCES `TABLE_AUTHORITY`(`UUID`) ON UPDATE CASCADE ON DELETE CASCADE )",
        "CREATE TABLE IF NOT EXISTS `TABLE_SERVICE` (`AUTHORITY_UUID` TEXT NOT NULL, `UUID` TEXT NOT NULL, `NAME` TEXT NOT NULL, `DOMAIN` TEXT NOT NULL, `TOKEN` TEXT NOT NULL, `LAST_TOKEN_UPDATE_TIME` INTEGER NOT NULL DEFAULT 0, `AUTH_URL` TEXT NOT NULL, `ABOUT_URL` TEXT NOT NULL DEFAULT '', `DEPENDS_ON_UUID` TEXT, PRIMARY KEY(`AUTHORITY_UUID`, `UUID`), FOREIGN KEY(`AUTHORITY_UUID`) REFERENCES `TABLE_AUTHORITY`(`UUID`) ON UPDATE CASCADE ON DELETE CASCADE )"
    };

    SchemaCompletion(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        for (String create : TABLES) {
            database.execSQL(create);
            // For TABLE_SERVICE this yields `TABLE_SERVICE` with its backticks kept, ready to
            // splice into SQL.
            String table = create.substring(create.indexOf('`'), create.indexOf(" ("));
            String columns = create.substring(create.indexOf('(') + 1, create.indexOf(", PRIMARY KEY"));
            for (String column : columns.split(", ")) {
                // The name is read between the first two backticks, so `NAME` TEXT NOT NULL is
                // checked as NAME.
                if (!hasColumn(database, table, column.substring(1, column.indexOf('`', 1)))) {
                    // For `IS_CLASSIC` INTEGER NOT NULL this adds DEFAULT 0.
                    // `LAST_TOKEN_UPDATE_TIME` INTEGER NOT NULL DEFAULT 0 keeps its own default,
                    // and a nullable column gets no fill.
                    String fill = !column.contains("NOT NULL") || column.contains("DEFAULT") ? "" : column.contains("INTEGER") ? " DEFAULT 0" : " DEFAULT ''";
                    database.execSQL("ALTER TABLE " + table + " ADD COLUMN " + column + fill);
                }
            }
        }
    }

    private static boolean hasColumn(SupportSQLiteDatabase database, String table, String column) {
        // LIMIT 0 reads no rows but still reports the table's column names, which getColumnIndex
        // searches.
        try (Cursor cursor = database.query("SELECT * FROM " + table + " LIMIT 0")) {
            return cursor.getColumnIndex(column) != -1;
        }
    }
}
