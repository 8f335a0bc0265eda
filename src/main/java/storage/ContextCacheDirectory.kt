package storage

import android.content.Context
import java.io.File

/**
 * Read once at construction; every later read returns that same File.
 */
class ContextCacheDirectory(context : Context): CacheDirectoryProvider{
    // the files directory is read as well, but not kept
    override val cacheDirectory : File = context.cacheDir.also {
        context.filesDir
    }
}
