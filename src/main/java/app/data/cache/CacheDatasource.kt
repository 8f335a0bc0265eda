/*
 * Suspending contract for cache metadata: version checks, a cache-enabled flag, and records of
 * items as cached or uncached.
 */
package app.data.cache

import cache.StoredCacheItem

interface CacheDatasource {
    suspend fun isFileOutdated(id: String, version: String) : Boolean

    suspend fun isCacheEnabled() : Boolean

    suspend fun recordCachedFile(item: StoredCacheItem)

    suspend fun recordUncachedFile(item: StoredCacheItem)
}
