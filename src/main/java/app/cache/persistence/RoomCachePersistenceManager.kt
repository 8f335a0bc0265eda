/*
 * Implements the cache datasource on a Room database named "cache". isCacheEnabled() builds the
 * database on the IO dispatcher, registers the no-op 1-to-2 migration, fetches the items DAO and
 * returns true unless building throws. The record and query methods then hand work straight to
 * that DAO, so isCacheEnabled() must complete before any of them is called.
 */
package app.cache.persistence

import android.app.Application
import androidx.room.Room
import app.data.cache.CacheDatasource
import cache.RoomCacheItemEntity
import cache.StoredCacheItem
import soundboard.SoundboardRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.syravan.controller.framework.modules.cachepersistence.impl.RoomCacheDatabase

class RoomCachePersistenceManager(val application: Application) : CacheDatasource {

    /**
     * Both stay unset until isCacheEnabled() finishes; calling any other method earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var db: RoomCacheDatabase
    lateinit var itemsDao: SoundboardRepository

    override suspend fun isCacheEnabled(): Boolean {
        return withContext(Dispatchers.IO) {
            db = Room.databaseBuilder(application, RoomCacheDatabase::class.java, "cache")
                .addMigrations(*CacheDatabaseCallbacks.callbacks).build()
            itemsDao = db.itemsDao()
            true
        }
    }

    /**
     * Only the item's id and version go into the entity, so no other field of StoredCacheItem is
     * stored.
     */
    override suspend fun recordCachedFile(item: StoredCacheItem) {
        itemsDao.insert(RoomCacheItemEntity(id = item.id, version = item.version))
    }

    /**
     * Unlike isCacheEnabled, this runs on the caller's dispatcher; any thread switching is left to
     * the DAO.
     */
    override suspend fun recordUncachedFile(item: StoredCacheItem) {
        itemsDao.delete(RoomCacheItemEntity(id = item.id, version = item.version))
    }

    override suspend fun isFileOutdated(id: String, version: String): Boolean {
        return itemsDao.isOutdated(id, version)
    }

    companion object {

    }
}
