/*
 * Declares suspending insert, update, delete and per-soundboard lookup operations for
 * RoomGridPageEntity folder records.
 */
package app.data

import app.grid.model.RoomGridPageEntity

interface FolderDataSource {
    suspend fun insert(folder: RoomGridPageEntity): Long
    suspend fun update(folder: RoomGridPageEntity): Int
    suspend fun delete(id: Long): Int
    suspend fun getAllInSoundboard(soundboardId: Long): MutableList<RoomGridPageEntity>
}
