/*
 * Room database with one cache item entity at schema version 2, whose DAO is exposed as a
 * SoundboardRepository.
 */
package net.syravan.controller.framework.modules.cachepersistence.impl

import androidx.room.Database
import androidx.room.RoomDatabase
import cache.RoomCacheItemEntity
import soundboard.SoundboardRepository

@Database(entities = [RoomCacheItemEntity::class], version = 2)
abstract class RoomCacheDatabase : RoomDatabase() {
    abstract fun itemsDao(): SoundboardRepository
}
