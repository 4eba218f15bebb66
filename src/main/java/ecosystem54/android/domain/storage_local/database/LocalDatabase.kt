/*
 * Abstract Room database whose four accessors each hand out one data-access object, with no
 * implementation given at this level.
 */
package ecosystem54.android.domain.storage_local.database

import androidx.room.RoomDatabase
import app.authority.dao.BiomDao
import app.authority.dao.ConfigDao
import app.authority.dao.ItemRepository
import app.authority.dao.TableEntryDao

abstract class LocalDatabase : RoomDatabase() {
    abstract fun biomDao(): BiomDao
    abstract fun configDao(): ConfigDao
    abstract fun itemRepository(): ItemRepository
    abstract fun serviceDao(): TableEntryDao
}
