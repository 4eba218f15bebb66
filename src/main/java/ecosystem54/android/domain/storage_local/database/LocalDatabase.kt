package ecosystem54.android.domain.storage_local.database

import androidx.room.RoomDatabase
import app.authority.dao.BiomDao
import app.authority.dao.ConfigDao
import app.authority.dao.ItemRepository
import app.authority.dao.TableEntryDao

/**
 * Abstract so Room generates the implementation; each accessor returns the DAO Room builds for it.
 */
abstract class LocalDatabase : RoomDatabase() {
    abstract fun entryDao(): BiomDao
    abstract fun preferenceDao(): ConfigDao
    abstract fun itemRepository(): ItemRepository
    abstract fun syncDao(): TableEntryDao
}
