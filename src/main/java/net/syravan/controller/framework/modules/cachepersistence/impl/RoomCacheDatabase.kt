package net.syravan.controller.framework.modules.cachepersistence.impl

import androidx.room.RoomDatabase
import soundboard.SoundboardRepository

/**
 * Abstract so that Room can generate the implementation of the accessor.
 */
abstract class RoomCacheDatabase : RoomDatabase() {
    abstract fun soundboardRepository(): SoundboardRepository
}
