/*
 * Interface exposing one File property, cacheDirectory, that each implementer supplies.
 */
package storage

import java.io.File

interface CacheDirectoryProvider {
    val cacheDirectory : File
}
