package cache

import java.io.File
import net.syravan.controller.data.datasource.cache.CacheDatasourceException

/**
 * The files of the cache, by id.
 */
interface FileStorage {
    /**
     * Null when no file is stored under id.
     */
    @Throws(CacheDatasourceException::class)
    suspend fun getFileFromCache(id: String): File?

    @Throws(CacheDatasourceException::class)
    suspend fun putIntoCache(id: String, data: ByteArray, canOverwrite: Boolean)
}
