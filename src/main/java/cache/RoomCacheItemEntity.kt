/*
 * Room table cacheItems holds one row per unique id, storing that item's version string.
 */
package cache

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "cacheItems")
data class RoomCacheItemEntity(@PrimaryKey val id: String, val version: String)
