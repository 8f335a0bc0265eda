package net.syravan.controller.framework.modules.syleren.impl

import androidx.room.RoomDatabase
import app.data.FolderDataSource
import app.data.ItemDataSource
import app.data.SoundDataSource

/**
 * Room generates the implementations of these data source accessors.
 */
abstract class RoomGridDatabase : RoomDatabase() {
    abstract fun itemDataSource(): ItemDataSource

    abstract fun soundDataSource(): SoundDataSource

    abstract fun folderDataSource(): FolderDataSource

}
