/*
 * Holds a mutable id and version; equality compares both fields.
 */
package cache

data class StoredCacheItem(
    var id: String,
    var version: String
)
