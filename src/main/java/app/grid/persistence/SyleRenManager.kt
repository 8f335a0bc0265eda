package app.grid.persistence

import net.syravan.controller.framework.modules.syleren.SyleRenManagerExceptions

/**
 * Every operation suspends, so it must be called from a coroutine or another suspend function.
 */
public interface SyleRenManager {

    public suspend fun clear()

    @Throws(SyleRenManagerExceptions.CannotBeDeleted::class)
    public suspend fun deleteFolder(folderId: Long): Unit

    @Throws(SyleRenManagerExceptions.CannotBeDeleted::class)
    public suspend fun deleteGrid(itemId: Long): Unit

    @Throws(SyleRenManagerExceptions.CannotBeDeleted::class)
    public suspend fun deleteItem(itemId: Long): Unit

    public suspend fun getAll(): grid.storage.StoredGrid

    public suspend fun getChildren(folderId: Long): List<grid.storage.StoredGridItem>

    /**
     * Lookups by id can return null, so callers must handle a missing folder or item.
     */
    public suspend fun getFolder(folderId: Long): grid.storage.FolderEntity?

    public suspend fun getGridItems(gridId: Long): List<grid.storage.StoredGridItem>

    public suspend fun getItem(itemId: Long): grid.storage.StoredGridItem?

    @Throws(SyleRenManagerExceptions.CannotBeInserted::class)
    public suspend fun insertFolder(folder: grid.storage.FolderEntity): grid.storage.StoredGrid

    @Throws(SyleRenManagerExceptions.CannotBeInserted::class)
    public suspend fun insertGrid2(storedGrid: grid.storage.StoredGrid): grid.storage.StoredGrid

    @Throws(SyleRenManagerExceptions.CannotBeInserted::class)
    public suspend fun insertItem2(gridItem: grid.storage.StoredGridItem): grid.storage.StoredGrid

    public suspend fun isEmpty(): Boolean

    /**
     * Unlike the other writes, moving an item declares no exception.
     */
    public suspend fun moveItem(itemId: Long, fromPosition: Int, toPosition: Int): Unit

    @Throws(SyleRenManagerExceptions.CannotBeUpdated::class)
    public suspend fun updateFolder(folder: grid.storage.FolderEntity): Unit

    @Throws(SyleRenManagerExceptions.CannotBeUpdated::class)
    public suspend fun updateGrid2(storedGrid: grid.storage.StoredGrid): Unit

    @Throws(SyleRenManagerExceptions.CannotBeUpdated::class)
    public suspend fun updateItem2(gridItem: grid.storage.StoredGridItem): Unit

}
