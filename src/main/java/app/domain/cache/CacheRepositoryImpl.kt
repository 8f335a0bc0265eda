package app.domain.cache

import app.data.cache.CacheDatasource
import app.data.storage.FileStorage
import cache.StoredCacheItem
import java.io.File
import net.syravan.controller.data.datasource.cache.CacheDatasourceException

internal class CacheRepositoryImpl(
    private val networkDatasource: FileStorage,
    private val cacheDatasource: CacheDatasource
) : CacheRepository {

    @Throws(CacheDatasourceException::class)
    override suspend fun putIntoCache(id: String, version: String, bytes: ByteArray, isCached: Boolean) {
        // The bytes are stored before anything is recorded. If putFile throws, no record of id and
        // version is made.
        networkDatasource.putFile(id, bytes, isCached)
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

        // getFile is called only when the file is current. Its exception still reaches the caller.
        return networkDatasource.getFile(id)
    }

    @Throws(CacheDatasourceException::class)
    override suspend fun getFile(id: String): File {
        return networkDatasource.getFile(id = id)
    }
}
