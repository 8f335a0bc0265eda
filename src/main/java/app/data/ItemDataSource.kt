package app.data

import app.grid.model.RoomGridEntity
import app.grid.model.RoomGridEntityType

interface ItemDataSource {
    suspend fun update(item: RoomGridEntity): Int
    /**
     * Nullable result, so callers must handle both a null and an empty list.
     */
    suspend fun findItems(entityType: RoomGridEntityType): List<RoomGridEntity>?
    suspend fun exists(entityType: RoomGridEntityType): Boolean
    suspend fun insert(item: RoomGridEntity): Long
    suspend fun countItems(id: Long): Int
    suspend fun getById(id: Long): RoomGridEntity
}
