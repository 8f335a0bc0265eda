/*
 * Supplies Room with one migration, from schema version 1 to 2, that changes nothing, so upgrading
 * keeps stored rows.
 */
package app.cache.persistence

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object CacheDatabaseCallbacks {
    val noOpCallback = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // No schema changes.
        }
    }

    val callbacks = arrayOf<Migration>(noOpCallback)
}
