package app.domain.cache

import app.data.cache.CacheDatasource
import cache.FileStorage
import cache.StoredCacheItem
import java.io.File
import net.syravan.controller.data.datasource.cache.CacheDatasourceException

internal class CacheRepositoryImpl(
    private val networkDatasource: FileStorage,
    private val cacheDatasource: CacheDatasource
) : CacheRepository {

    @Throws(CacheDatasourceException::class)
    override suspend fun putIntoCache(id: String, version: String, bytes: ByteArray, isCached: Boolean) {
        // The bytes are stored before anything is recorded. If putIntoCache throws, no record of id
        // and version is made.
        networkDatasource.putIntoCache(id, bytes, isCached)
        val storedCacheItem = StoredCacheItem(
            id = id,
            version = version
        )

        // The same id and version are recorded as cached or uncached, following the isCached flag.
        if(isCached)
            cacheDatasource.recordCachedFile(storedCacheItem)
        else
            cacheDatasource.recordUncachedFile(storedCacheItem)
    }

    @Throws(CacheDatasourceException::class)
    override suspend fun getFileFromCacheIfNotOutdated(id: String, version: String): File? {
        // When the file is outdated, null is returned without reading storage.
        if (cacheDatasource.isFileOutdated(id = id, version = version)) {
            return null
        }

        // The file is read only when it is current. Its exception still reaches the caller.
        return networkDatasource.getFileFromCache(id)
    }

    @Throws(CacheDatasourceException::class)
    override suspend fun getFile(id: String): File? {
        return networkDatasource.getFileFromCache(id = id)
    }
}
