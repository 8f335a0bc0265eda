/*
 * Declares suspending storage operations for RoomGridItemEntity sounds: insert, update, per-page
 * count, lookup by page row and column, parent id and folder contents.
 */
package app.data

import app.grid.model.RoomGridItemEntity

interface SoundDataSource {
    suspend fun insert(sound: RoomGridItemEntity): Long
    suspend fun update(sound: RoomGridItemEntity): Int
    suspend fun countSounds(pageId: Long): Int
    suspend fun getByPosition(pageId: Long, row: Int, column: Int): RoomGridItemEntity?
    suspend fun getParentId(itemId: Long): Long
    suspend fun getAllInFolder(folderId: Long): List<RoomGridItemEntity>
}
