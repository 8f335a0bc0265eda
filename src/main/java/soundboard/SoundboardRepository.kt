package soundboard

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import cache.RoomCacheItemEntity

/**
 * Suspending contract for recording, forgetting and checking the versions of cached files.
 */
@Dao
interface SoundboardRepository {
    @Query("SELECT NOT EXISTS(SELECT * FROM cacheItems WHERE id = ? AND version = ?)")
    suspend fun isOutdated(id: String, version: String): Boolean

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: RoomCacheItemEntity)

    @Delete
    suspend fun delete(item: RoomCacheItemEntity)
}
