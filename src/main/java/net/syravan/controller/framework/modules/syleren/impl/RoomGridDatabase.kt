/*
 * Room database at schema version 1 holding three tables: grids, their pages and the items on
 * those pages. It exposes item, sound and folder data sources for reading and writing them.
 */
package net.syravan.controller.framework.modules.syleren.impl

import androidx.room.Database
import androidx.room.RoomDatabase
import app.data.FolderDataSource
import app.data.ItemDataSource
import app.data.SoundDataSource
import app.grid.model.RoomGridEntity
import app.grid.model.RoomGridItemEntity
import app.grid.model.RoomGridPageEntity

/**
 * RoomGridDatabase_Impl implements these data source accessors, as Room's generated code would.
 */
@Database(entities = [RoomGridEntity::class, RoomGridPageEntity::class, RoomGridItemEntity::class], version = 1)
abstract class RoomGridDatabase : RoomDatabase() {
    abstract fun itemDataSource(): ItemDataSource

    abstract fun soundDataSource(): SoundDataSource

    abstract fun folderDataSource(): FolderDataSource

}
