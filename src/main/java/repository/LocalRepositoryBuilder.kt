/*
 * create wraps the database in a LocalRepository; Java calls it as
 * LocalRepositoryBuilder.Companion.create.
 */
package repository

import app.repository.LocalRepository
import ecosystem54.android.domain.storage_local.database.LocalDatabase

class LocalRepositoryBuilder {
    companion object {
        fun create(database: LocalDatabase): LocalRepository = LocalRepository(database)
    }
}
