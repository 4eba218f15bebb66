/*
 * Declares the step from schema version 1 to 2; its migrate method runs no statements on the
 * database.
 */
package ecosystem54.android.domain.storage_local.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class Migration1To2 extends Migration {
    public Migration1To2() {
        super(1, 2);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
    }
}
