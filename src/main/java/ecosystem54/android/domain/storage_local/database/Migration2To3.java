/*
 * Declares the step from schema version 2 to 3; its migrate method runs no statements on the
 * database.
 */
package ecosystem54.android.domain.storage_local.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class Migration2To3 extends Migration {
    public Migration2To3() {
        super(2, 3);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
    }
}
