/*
 * Stores grids, pages and items in a Room database, converting between the storage models
 * (StoredGrid, FolderEntity, StoredGridItem) and Room entities. init must run first: it builds the
 * database and caches three data sources in lateinit fields, and every other method reads those
 * fields. Methods named delete, insert or update catch any Exception, log it through the optional
 * AppLogHolder logger, and rethrow a SyleRenManagerExceptions type. Inserts write the generated id
 * back onto the object passed in.
 */
package app.syleren

import android.app.Application
import androidx.room.Room
import app.data.FolderDataSource
import app.data.ItemDataSource
import app.data.SoundDataSource
import app.grid.model.RoomGridEntityType
import app.grid.model.RoomGridPageEntity
import app.grid.persistence.SyleRenManager
import logging.AppLogHolder
import grid.storage.FolderEntity
import grid.storage.StoredGrid
import grid.storage.StoredGridItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.syravan.controller.framework.modules.syleren.SyleRenManagerExceptions
import net.syravan.controller.framework.modules.syleren.impl.RoomGridDatabase

class RoomSyleRenManager(private val application: Application) : SyleRenManager {
    companion object {}

    /**
     * Also serves as the "already initialised" flag checked in init.
     */
    private lateinit var db: RoomGridDatabase

    private lateinit var gridsDao: ItemDataSource

    private lateinit var pagesDao: FolderDataSource

    private lateinit var itemsDao: SoundDataSource

    // Returns false when the database was already opened.
    override suspend fun init(): Boolean {
        return withContext(Dispatchers.IO) {
            // A second call returns here without rebuilding, so the cached data sources stay bound
            // to the first database instance.
            if (::db.isInitialized) return@withContext false

            // Opens the database file named "grid" and applies every migration in
            // RoomGridMigrations.
            db = Room.databaseBuilder(
                application,
                RoomGridDatabase::class.java,
                "grid"
            )
                .addMigrations(*RoomGridMigrations.migrations)
                .build()

            // The data sources are cached once so later calls don't go back through db.
            gridsDao = db.itemDataSource()
            pagesDao = db.folderDataSource()
            itemsDao = db.soundDataSource()

            true
        }
    }

    override suspend fun deleteItemById(id: Long) {
        try {
            val rows = itemsDao.countSounds(id)

            if (rows <= 0) throw Exception("No rows affected")
        } catch (e: Exception) {
            "deleteItemById(id = $id) -> Exception = $e".let { AppLogHolder.logger?.logError("RoomSyleRenManager", it) }
            // The caller receives only CannotBeDeleted; the underlying exception survives only as
            // text in the log.
            throw SyleRenManagerExceptions.CannotBeDeleted()
        }
    }

    override suspend fun deletePageById(id: Long) {
        try {
            val rows = pagesDao.delete(id)

            // A count of zero or less is thrown into the catch below, so a missing id fails the
            // same way as a database error: deleting an absent id 7 yields 0 rows and then
            // CannotBeDeleted.
            if (rows <= 0) throw Exception("No rows affected")
        } catch (e: Exception) {
            "deletePageById(id = $id) -> Exception = $e".let { AppLogHolder.logger?.logError("RoomSyleRenManager", it) }
            throw SyleRenManagerExceptions.CannotBeDeleted()
        }
    }

    override suspend fun getItemByPosition(id: Long, x: Int, y: Int): StoredGridItem? {
        return itemsDao.getByPosition(id, x, y)?.toStoredGridItem()
    }

    override suspend fun getAllPagesByGridId(id: Long): List<FolderEntity> {
        // Each Room page is copied field by field (id, gridId, index) into a new FolderEntity.
        return pagesDao.getAllInSoundboard(id).map { FolderEntity(id = it.id, gridId = it.gridId, index = it.index) }
    }

    override suspend fun getChildren(id: Long): Long {
        return itemsDao.getParentId(id)
    }

    override suspend fun deleteGridById(id: Long) {
        try {
            val rows = gridsDao.deleteGridById(id)

            if (rows <= 0) throw Exception("No rows affected")
        } catch (e: Exception) {
            "deleteGridById(id = $id) -> Exception = $e".let { AppLogHolder.logger?.logError("RoomSyleRenManager", it) }
            throw SyleRenManagerExceptions.CannotBeDeleted()
        }
    }

    override suspend fun getAllItemsByPageId(id: Long): List<StoredGridItem> {
        return itemsDao.getAllInFolder(id).map { it.toStoredGridItem() }
    }

    override suspend fun getGridById(id: Long): StoredGrid? {
        return gridsDao.getGridById(id)?.toStoredGrid()
    }

    override suspend fun insertItem(item: StoredGridItem): Long {
        return try {
            val itemId = itemsDao.insert(item.toRoomGridItemEntity())

            // Gives the caller's object the row id Room assigned, so later updates on it target
            // that row.
            item.gridItemId = itemId

            itemId
        } catch (e: Exception) {
            "insertItem(item = $item) -> Exception = $e".let { AppLogHolder.logger?.logError("RoomSyleRenManager", it) }
            throw SyleRenManagerExceptions.CannotBeInserted()
        }
    }

    override suspend fun updateGrid(grid: StoredGrid): Int {
        return try {
            gridsDao.updateGrid(grid.toRoomGridEntity())
        } catch (e: Exception) {
            "updateGrid(grid = $grid) -> Exception = $e".let { AppLogHolder.logger?.logError("RoomSyleRenManager", it) }
            throw SyleRenManagerExceptions.CannotBeUpdated()
        }
    }

    override suspend fun insertPage(folder: FolderEntity): Long {
        return try {
            val page = RoomGridPageEntity(id = folder.id, gridId = folder.gridId, index = folder.index)

            val pageId = pagesDao.insert(page)

            // Replaces whatever id the folder carried with the one returned by the insert.
            folder.id = pageId

            pageId
        } catch (e: Exception) {
            "insertPage(page = $folder) -> Exception = $e".let { AppLogHolder.logger?.logError("RoomSyleRenManager", it) }
            throw SyleRenManagerExceptions.CannotBeInserted()
        }
    }

    override suspend fun getProGrid(): StoredGrid? {
        // If several Pro grids are stored, only the first returned is used; a null or empty result
        // gives null.
        return gridsDao.getGridsByType(RoomGridEntityType.Pro)?.firstOrNull()?.toStoredGrid()
    }

    override suspend fun getFreeGrid(): StoredGrid? {
        return gridsDao.getGridsByType(RoomGridEntityType.Free)?.firstOrNull()?.toStoredGrid()
    }

    override suspend fun insertGrid(grid: StoredGrid): Long {
        return try {
            // Keeps at most one grid per type: DefaultGrid is checked against Free and
            // TemplateGrid against Pro, while any other subtype skips the check. Inserting a
            // second DefaultGrid when a Free grid exists sets found to true, and nothing is
            // written.
            val found = when (grid) {
                is StoredGrid.DefaultGrid -> gridsDao.hasGridOfType(RoomGridEntityType.Free)
                is StoredGrid.TemplateGrid -> gridsDao.hasGridOfType(RoomGridEntityType.Pro)
                else -> false
            }

            if (found) throw Exception("Already exists a grid of that type")

            val gridId = gridsDao.insertGrid(grid.toRoomGridEntity())

            grid.gridId = gridId

            gridId
        } catch (e: Exception) {
            "insertGrid(grid = $grid) -> Exception = $e".let { AppLogHolder.logger?.logError("RoomSyleRenManager", it) }
            throw SyleRenManagerExceptions.CannotBeInserted()
        }
    }

    override suspend fun updatePage(folder: FolderEntity): Int {
        return try {
            val page = RoomGridPageEntity(id = folder.id, gridId = folder.gridId, index = folder.index)

            // Returns the updated row count as is; unlike the deletes, zero rows is not treated as
            // a failure.
            pagesDao.update(page)
        } catch (e: Exception) {
            "updatePage(page = $folder) -> Exception = $e".let { AppLogHolder.logger?.logError("RoomSyleRenManager", it) }
            throw SyleRenManagerExceptions.CannotBeUpdated()
        }
    }

    override suspend fun updateItem(item: StoredGridItem): Int {
        return try {
            itemsDao.update(item.toRoomGridItemEntity())
        } catch (e: Exception) {
            "updateItem(item = $item) -> Exception = $e".let { AppLogHolder.logger?.logError("RoomSyleRenManager", it) }
            throw SyleRenManagerExceptions.CannotBeUpdated()
        }
    }
}
