/*
 * Declares suspending storage operations for RoomGridEntity grids: insert, update, delete, lookup
 * by id or by RoomGridEntityType, and a type-existence check. getGridsByType may return null.
 */
package app.data

import app.grid.model.RoomGridEntity
import app.grid.model.RoomGridEntityType

interface ItemDataSource {
    suspend fun updateGrid(item: RoomGridEntity): Int
    suspend fun getGridsByType(entityType: RoomGridEntityType): List<RoomGridEntity>?
    suspend fun hasGridOfType(entityType: RoomGridEntityType): Boolean
    suspend fun insertGrid(item: RoomGridEntity): Long
    suspend fun deleteGridById(id: Long): Int
    suspend fun getGridById(id: Long): RoomGridEntity?
}
