/*
 * Stores and reads byte arrays as files, named by id, inside a "cacheDatasource" subdirectory of
 * the provided cache directory. Both cache operations switch to the IO dispatcher and create the
 * directory lazily on first use. They map failures to CacheDatasourceException: its own subclasses
 * pass through unchanged, SecurityException becomes IOException, and anything else becomes
 * UnknownError. The initialized flag and cacheDir are set once by ensureInitialized and read by
 * resolveFile.
 */
package filecache

import cache.FileStorage
import kotlinx.coroutines.withContext
import logging.AppLogHolder
import net.syravan.controller.data.datasource.cache.CacheDatasourceException
import storage.CacheDirectoryProvider
import kotlinx.coroutines.Dispatchers
import java.io.File
import java.io.FileOutputStream

class FileCacheDatasource(
    private val contextProvider: CacheDirectoryProvider
) : FileStorage {

    private var initialized = false

    private lateinit var cacheDir: File

    override suspend fun getFileFromCache(
        id: String
    ): File? {

        return withContext(Dispatchers.IO) {

            // This call sits outside the try, so a CannotInitialize error reaches the caller
            // without this method's logging.
            ensureInitialized()

            try {

                // A missing file yields null instead of an error; exists() may throw
                // SecurityException, which is mapped below.
                val targetFile = resolveFile(id)
                    .takeIf { it.exists() }

                return@withContext targetFile

            } catch (e: Exception) {

                val errorText =
                    "getFileFromCache(id = $id) -> Exception = $e"

                AppLogHolder.logger?.logError(
                    "FileCacheDatasource",
                    errorText
                )

                throw when (e) {

                    is CacheDatasourceException -> e
                    is SecurityException -> CacheDatasourceException.IOException(e)
                    else -> CacheDatasourceException.UnknownError()

                }

            }

        }

    }

    override suspend fun putIntoCache(
        id: String,
        data: ByteArray,
        canOverwrite: Boolean
    ) {

        withContext(Dispatchers.IO) {

            ensureInitialized()

            try {

                val targetFile = resolveFile(id)

                // With canOverwrite false, an existing file throws AlreadyExists, which the catch
                // below rethrows unchanged; with true, FileOutputStream truncates the file and
                // replaces its contents.
                if (!canOverwrite && targetFile.exists()) {
                    throw CacheDatasourceException.AlreadyExists()
                }

                // use closes the stream even when write throws.
                FileOutputStream(targetFile).use { outputStream ->

                    outputStream.write(data)

                }

            } catch (e: Exception) {

                val errorText =
                    "putIntoCache(id = $id, dataLength = ${data.size}, canOverwrite = $canOverwrite) -> Exception = $e"

                AppLogHolder.logger?.logError(
                    "FileCacheDatasource",
                    errorText
                )

                throw when (e) {

                    is CacheDatasourceException -> e
                    is SecurityException -> CacheDatasourceException.IOException(e)
                    else -> CacheDatasourceException.UnknownError()

                }

            }

        }

    }

    /**
     * This reads cacheDir directly; if it is called before either cache operation, the lateinit
     * access throws, and that error is reported as IOException.
     */
    fun resolveFile(
        fileName: String
    ): File {

        return try {

            File(cacheDir, fileName)

        } catch (e: Exception) {

            throw CacheDatasourceException.IOException()

        }

    }

    // Creates the cache directory on first use; returns false when it was already set up
    private suspend fun ensureInitialized(): Boolean {

        // Only the call that actually performs setup returns true.
        if (initialized) return false

        withContext(Dispatchers.IO) {

            try {

                cacheDir = File(
                    contextProvider.cacheDirectory,
                    "cacheDatasource"
                )

                // mkdirs also creates missing parent directories and leaves an existing directory
                // as it is.
                cacheDir.mkdirs()

            } catch (e: Exception) {

                val errorText =
                    "init() -> Exception = $e"

                AppLogHolder.logger?.logError(
                    "FileCacheDatasource",
                    errorText
                )

                throw CacheDatasourceException.CannotInitialize()

            }

        }

        // The flag is set only after setup succeeds, so a failed attempt is tried again on the
        // next call.
        initialized = true

        return true

    }

    companion object

}
