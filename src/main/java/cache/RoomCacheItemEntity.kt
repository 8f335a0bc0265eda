package cache

/**
 * Two entries are equal only when both id and version match.
 */
data class RoomCacheItemEntity(val id: String, val version: String)
