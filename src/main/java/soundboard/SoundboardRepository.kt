package soundboard

import app.cache.entity.CacheItemEntity

/**
 * Suspending contract for renaming, loading and saving soundboards from cache items.
 */
interface SoundboardRepository {
    suspend fun renameSoundboard(id: String, name: String): Boolean

    suspend fun loadSoundboard(item: CacheItemEntity)

    suspend fun saveSoundboard(item: CacheItemEntity)
}
