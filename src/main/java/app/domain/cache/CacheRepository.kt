/*
 * Suspending contract for reading cached files, either always or only when their version is
 * current, and for storing bytes with a cached flag.
 */
package app.domain.cache

import java.io.File
import net.syravan.controller.data.datasource.cache.CacheDatasourceException

interface CacheRepository {
    /**
     * Declares the exception for Java callers, since Kotlin does not force callers to handle it.
     */
    @Throws(CacheDatasourceException::class)
    suspend fun getFile(id: String) : File?
    @Throws(CacheDatasourceException::class)
    suspend fun putIntoCache(id: String, version: String, bytes: ByteArray, isCached: Boolean)
    @Throws(CacheDatasourceException::class)
    suspend fun getFileFromCacheIfNotOutdated(id: String, version: String): File?
}
