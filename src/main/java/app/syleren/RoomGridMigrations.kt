package app.syleren

import androidx.room.migration.Migration

/**
 * Migrations of the "grid" database. It is at its first version, so there are none yet.
 */
object RoomGridMigrations {
    val migrations: Array<Migration> = arrayOf()
}
