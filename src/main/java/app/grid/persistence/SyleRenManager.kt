/*
 * Declares suspend storage operations for grids, their pages (FolderEntity) and the items on each
 * page. Insert, update and delete calls declare the matching SyleRenManagerExceptions type, and
 * lookups return null or lists. Any implementation must be called from a coroutine.
 */
package app.grid.persistence

import net.syravan.controller.framework.modules.syleren.SyleRenManagerExceptions

public interface SyleRenManager {

    /**
     * Returns null when no matching grid is available, like getProGrid.
     */
    public suspend fun getFreeGrid(): grid.storage.StoredGrid?

    @Throws(SyleRenManagerExceptions.CannotBeDeleted::class)
    public suspend fun deletePageById(id: Long): Unit

    /**
     * Delete calls return nothing, so failure shows up only as CannotBeDeleted.
     */
    @Throws(SyleRenManagerExceptions.CannotBeDeleted::class)
    public suspend fun deleteGridById(id: Long): Unit

    @Throws(SyleRenManagerExceptions.CannotBeDeleted::class)
    public suspend fun deleteItemById(id: Long): Unit

    public suspend fun getProGrid(): grid.storage.StoredGrid?

    public suspend fun getChildren(id: Long): Long

    /**
     * Pages are addressed by id, and items are read per page.
     */
    public suspend fun getAllItemsByPageId(id: Long): List<grid.storage.StoredGridItem>

    /**
     * Lookups by id can return null, so callers must handle a missing grid or item.
     */
    public suspend fun getGridById(id: Long): grid.storage.StoredGrid?

    public suspend fun getAllPagesByGridId(id: Long): List<grid.storage.FolderEntity>

    /**
     * Insert calls return a Long and may throw CannotBeInserted instead of returning an error
     * value.
     */
    @Throws(SyleRenManagerExceptions.CannotBeInserted::class)
    public suspend fun insertPage(folder: grid.storage.FolderEntity): Long

    @Throws(SyleRenManagerExceptions.CannotBeInserted::class)
    public suspend fun insertItem(item: grid.storage.StoredGridItem): Long

    @Throws(SyleRenManagerExceptions.CannotBeInserted::class)
    public suspend fun insertGrid(grid: grid.storage.StoredGrid): Long

    /**
     * The Boolean result tells the caller whether setup succeeded, so check it before relying on
     * the other calls.
     */
    public suspend fun init(): Boolean

    /**
     * Finds one item on the given page at grid cell x, y, or null if that cell is empty.
     */
    public suspend fun getItemByPosition(id: Long, x: Int, y: Int): grid.storage.StoredGridItem?

    @Throws(SyleRenManagerExceptions.CannotBeUpdated::class)
    public suspend fun updatePage(folder: grid.storage.FolderEntity): Int

    /**
     * Update calls return an Int and may throw CannotBeUpdated.
     */
    @Throws(SyleRenManagerExceptions.CannotBeUpdated::class)
    public suspend fun updateItem(item: grid.storage.StoredGridItem): Int

    @Throws(SyleRenManagerExceptions.CannotBeUpdated::class)
    public suspend fun updateGrid(grid: grid.storage.StoredGrid): Int

}
