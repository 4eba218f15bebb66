/*
 * Builds the Room instance of LocalDatabase from one fixed file name.
 */
package database

import android.content.Context
import androidx.room.Room
import ecosystem54.android.domain.storage_local.database.LocalDatabase

/**
 * The app's one database file. The migrations from older versions come with LocalDatabase_Impl.
 */
class LocalDatabaseBuilder {
    companion object {
        /**
         * Renaming this would open a different, empty file.
         */
        const val NAME = "local_database.db"

        fun create(context: Context): LocalDatabase = Room.databaseBuilder(context, LocalDatabase::class.java, NAME).build()
    }
}
