/*
 * Keeps the controller's grid of pages and items in a StateFlow, rebuilding it from the
 * persistence manager and the desktop data snapshot whenever the remote data source reports a
 * change. Most page, item and folder edits write to persistence first and then call
 * reloadAndSyncGrid. That method reads the stored grid for the current license, drops items
 * without payload, and publishes the result. Folder grids get their own cached flows, keyed by
 * grid id, which each reload refreshes. Stored entities and runtime TeldeRia objects are converted
 * both ways, and runtime ids are overwritten with the ids persistence returns on insert.
 */
package app.grid

import app.desktop.repository.DesktopDatasource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import logging.AppLogHolder
import mapping.toFolderEntity
import mapping.toStoredGrid
import mapping.toStoredGridItem
import net.syravan.controller.domain.repositories.grid.GridRepositoryExceptions
import net.syravan.controller.framework.modules.syleren.SyleRenManagerExceptions
import app.grid.persistence.SyleRenManager as GridPersistenceManager
import app.log.reporting.ExceptionReporter
import grid.storage.FolderEntity
import grid.storage.StoredGrid
import grid.storage.StoredGridItem
import kotlinx.coroutines.Dispatchers
import app.vmdata.DesktopDataSnapshot
import app.vmdata.LicenseType
import telderia.TeldeRia
import telderia.TeldeRiaItem
import telderia.TeldeRiaItemPosition
import telderia.TeldeRiaPage

/**
 * Implements the SyleRenManager interface from this package, while the persistence parameter is a
 * different type imported under the alias GridPersistenceManager.
 */
class GridRepository(
    private val remoteDataSource: DesktopDatasource,
    private val persistence: GridPersistenceManager
) : SyleRenManager {

    /**
     * Every collector and every withContext block in this class runs on this Default-dispatcher
     * scope, and nothing in the class cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    /**
     * Stays null until a reload finds the snapshot ready, and any later reload that finds it not
     * ready sets it back to null.
     */
    private val gridState = MutableStateFlow<TeldeRia?>(null)
    override fun observeGrids(): StateFlow<TeldeRia?> = gridState
    private val mutex = Mutex()
    /**
     * Folder flows keyed by child grid id: observeFolder creates them, updatePageFlow refreshes
     * them and removeFolderFlow drops them.
     */
    private val pageFlows = mutableMapOf<Long, MutableStateFlow<TeldeRia.NamedGrid?>>()

    init {
        // Every emission from any of the four sources triggers a full reload, and the mutex makes
        // these reloads run one after another.
        scope.launch { remoteDataSource.observeDataInitialized().collect { reloadAndSyncGrid() } }
        scope.launch { remoteDataSource.licenseTypeFlow().collect { reloadAndSyncGrid() } }
        scope.launch { remoteDataSource.soundboardFlow().collect { reloadAndSyncGrid() } }
        scope.launch { remoteDataSource.voicesListFlow().collect { reloadAndSyncGrid() } }
    }

    /**
     * Scans only the pages of the top-level grid, so items inside folder grids are not found.
     * Returns the first match, or null when no grid is published or no id matches.
     */
    override fun getItem(id: Long): TeldeRiaItem? {
        gridState.value?.let { grid ->
            grid.pages?.let { pages ->
                for (page in pages) {
                    for (item in page.items) {
                        if (item.id == id) {
                            return item
                        }
                    }
                }
            }
        }
        return null
    }

    override fun removeFolderFlow(id: Long): Boolean {
        // Subscribers that already hold the removed flow keep it but stop receiving values,
        // because updatePageFlow only reaches flows still in the map. A later observeFolder call
        // with the same id creates a fresh flow.
        return pageFlows.remove(id) != null
    }

    override suspend fun updateFolder(folder: TeldeRia.NamedGrid): Boolean =
        withContext(scope.coroutineContext) {
            // There is no try block, so persistence failures reach the caller unwrapped. The
            // folder's own flow is updated immediately, before the reload republishes it from
            // stored data, and true is returned only when every step completes.
            persistence.updateGrid(folder.toStoredGrid())
            updatePageFlow(folder)
            reloadAndSyncGrid()
            true
        }

    @Throws(SyleRenManagerExceptions::class)
    override suspend fun savePage(page: TeldeRiaPage): Boolean =
        withContext(scope.coroutineContext) {
            try {
                // Writes the page row and its item rows, but items are inserted non-recursively,
                // so folder items' child grids are not written. The result is whatever
                // reloadAndSyncGrid returns, which is false, not an exception, when the reload
                // fails.
                insertPageOnPersistence(page, true)
                reloadAndSyncGrid()
            } catch (e: Exception) {
                ExceptionReporter.reportException("savePage(page = $page)", e)
                throw GridRepositoryExceptions.CannotCreatePage(e)
            }
        }

    @Throws(SyleRenManagerExceptions::class)
    override suspend fun deletePage(page: TeldeRiaPage): Boolean =
        withContext(scope.coroutineContext) {

            // Deleting the page also deletes its items, and for each folder item its whole child
            // grid.
            try {
                // Remove it from persistence
                deletePageOnPersistence(page, true)

                // Update the following pages indexes
                val pages = page.grid.pages

                // Later pages of the same in-memory grid are shifted down and written back. For
                // example, with pages indexed 0, 1 and 2 and page 1 deleted, the old page 2
                // becomes index 1. The deleted page is still in the list, but its index is not
                // greater than its own, so it is skipped.
                for (pos in pages.indices) {
                    val pageIt = pages[pos]
                    if (pageIt.index > page.index) {
                        pageIt.index--
                        persistence.updatePage(pageIt.toFolderEntity())
                    }
                }

                // Refresh
                reloadAndSyncGrid()
            } catch (e: Exception) {

                // Handle exception
                ExceptionReporter.reportException("deletePage(page = $page)", e)
                throw GridRepositoryExceptions.CannotDeletePage(e)
            }
        }

    @Throws(SyleRenManagerExceptions::class)
    override suspend fun addItem(item: TeldeRiaItem): Boolean =
        withContext(scope.coroutineContext) {
            try {
                AppLogHolder.logger?.logWarning(
                    "GridRepository",
                    "addItem(pageId=${item.page.id}, position=${item.position}")
                // An item already stored at the target position is removed first
                persistence.getItemByPosition(
                    item.page.id,
                    item.position.row,
                    item.position.column
                )?.let { oldItem ->
                    AppLogHolder.logger?.logWarning("GridRepository", "addItem -> found $oldItem")
                    // A failed delete is only printed and the new item is inserted anyway.
                    // deleteItemById removes just the old row, not any child grid it pointed to.
                    try {
                        persistence.deleteItemById(
                            oldItem.gridItemId
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Only the item row is written, and item.id receives the stored id. A folder
                // item's child grid is not inserted here.
                insertItemOnPersistence(item, false)
                reloadAndSyncGrid()
            } catch (e: Exception) {
                ExceptionReporter.reportException("addItem(item = $item)", e)
                throw GridRepositoryExceptions.CannotAddItemToPage(e)
            }
        }

    @Throws(SyleRenManagerExceptions::class)
    override suspend fun createFolder(name: String): TeldeRia.NamedGrid =
        withContext(scope.coroutineContext) {
            // A new folder starts with a single empty page, linked back to its grid before it is
            // stored. insertGridOnPersistence overwrites the ids with the ones persistence
            // returns, so the returned folder carries the stored ids.
            val pages = listOf(TeldeRiaPage(0L, 0, emptyList()))
            val folder = TeldeRia.NamedGrid(0, pages, name)
            for (page in pages) {
                page.grid = folder
            }
            // No reload runs here, and exceptions reach the caller unwrapped.
            insertGridOnPersistence(folder, true)
            folder
        }

    @Throws(SyleRenManagerExceptions::class)
    override suspend fun deleteItem(item: TeldeRiaItem): Boolean =
        withContext(scope.coroutineContext) {
            // A folder item takes its child grid, with all its pages and their items, down with it
            // before its own row is deleted.
            try {
                // Delete item from persistence
                deleteItemOnPersistence(item, true)

                // Refresh
                reloadAndSyncGrid()
            } catch (e: Exception) {

                // Handle exception
                ExceptionReporter.reportException("deleteItem(item = $item)", e)
                throw GridRepositoryExceptions.CannotDeleteItem(e)
            }
        }

    /**
     * Seeds a new flow by searching only the top-level pages for a folder item whose childGridId
     * matches. If no grid is loaded or no match is found, the flow starts at null and is cached
     * anyway. syncGrid later fills it through updatePageFlow, which reaches folders at any depth,
     * as long as the child grid's id equals this key.
     */
    override fun observeFolder(id: Long): StateFlow<TeldeRia.NamedGrid?> {
        // Reuse the same flow if it was already created.
        pageFlows[id]?.let { return it }

        var folder: TeldeRia.NamedGrid? = null
        val grid = gridState.value
        if (grid != null) {
            val pages = grid.pages
            if (pages != null) {
                outerLoop@ for (page in pages) {
                    for (item in page.items) {
                        if ((item is TeldeRiaItem.FolderItem) && item.childGridId == id) {
                            folder = item.childGrid
                            break@outerLoop
                        }
                    }
                }
            }
        }

        // Create and store the new flow for the folder with the given id.
        val flow = MutableStateFlow<TeldeRia.NamedGrid?>(folder)
        pageFlows[id] = flow
        return flow
    }

    @Throws(SyleRenManagerExceptions.CannotBeInserted::class)
    suspend fun insertItemOnPersistence(item: TeldeRiaItem, recursive: Boolean) {
        // The returned row id replaces item.id. When recursive is set, a folder item's child grid,
        // its pages and their items are inserted after the item row.
        item.id = persistence.insertItem(item.toStoredGridItem())
        if (!recursive) return
        if (item is TeldeRiaItem.FolderItem) insertGridOnPersistence(
            item.childGrid,
            true
        )
    }

    @Throws(SyleRenManagerExceptions.CannotBeInserted::class)
    suspend fun insertPageOnPersistence(page: TeldeRiaPage, recursive: Boolean) {
        // page.id is replaced by the stored id before any item is written.
        page.id = persistence.insertPage(page.toFolderEntity())
        if (!recursive) return
        // A folder item's child grid is stored before the item that points to it, so the items
        // are written without their child grids.
        for (item in page.items) {
            insertItemOnPersistence(item, false)
        }
    }

    /**
     * Does nothing when no flow has been created for this grid id.
     */
    fun updatePageFlow(grid: TeldeRia.NamedGrid) {
        // If we find an existing flow for the page id, update its value.
        pageFlows[grid.id]?.value = grid
    }

    @Throws(SyleRenManagerExceptions.CannotBeUpdated::class)
    suspend fun syncGrid(grid: TeldeRia) {
        // Mutates the loaded grid in place and writes to persistence, and it is called under the
        // mutex from reloadAndSyncGrid. Each page keeps only items with payload, folder items
        // recurse into their child grid, and items without payload are deleted.
        for (page in grid.pages) {

            // Evaluate the page items
            val items = page.items.filter { it.hasPayload() }
            val itemsToDelete = page.items.filter { !it.hasPayload() }.toMutableList()

            // Override the page items with the ones that have payload
            page.items = items.toMutableList()

            // The items with payload are synced with the items on datastore, but we need updated data on the page items
            for (item in items) {

                // If the item has a child grid, sync it recursively
                if (item is TeldeRiaItem.FolderItem) {
                    // The child grid is pruned before it is pushed to its flow, so observers never
                    // see its items without payload. childIndex is then refreshed from persistence
                    // for the child grid id.
                    syncGrid(item.childGrid)
                    updatePageFlow(item.childGrid)
                    item.childIndex = persistence.getChildren(item.childGridId)
                } else if (item is TeldeRiaItem.FreeVoiceSlotItem) {
                    AppLogHolder.logger?.logWarning(
                        "GridRepository",
                        "Updating FreeVoiceSlotItem on persistence -> ${item.lastVoiceId}"
                    )
                    // Rewrites the slot row so that it stores the lastVoiceId resolved from the
                    // voice list when the item was built.
                    persistence.updateItem(item.toStoredGridItem())
                }
            }

            // Delete the items without payload from persistence
            for (item in itemsToDelete) {
                // Each delete is isolated, so a failure is logged and the remaining items are
                // still deleted. The delete is recursive, so a folder item among them takes its
                // child grid with it.
                try {
                    deleteItemOnPersistence(item, true)
                } catch (e: Exception) {
                    AppLogHolder.logger?.logError(
                        "GridRepository",
                        "syncGrid() -> Exception during delete item = $item"
                    )
                }
            }
        }
    }

    /**
     * Build a TeldeRia from a StoredGrid
     */
    fun StoredGrid.buildGrid(pages: List<TeldeRiaPage>): TeldeRia {
        // NamedGrid keeps its name, DefaultGrid becomes a FlatGrid and TemplateGrid becomes a
        // WideGrid, all keeping gridId.
        val grid = when (this) {
            is StoredGrid.NamedGrid -> TeldeRia.NamedGrid(gridId, pages, name)
            is StoredGrid.DefaultGrid -> TeldeRia.FlatGrid(gridId, pages)
            is StoredGrid.TemplateGrid -> TeldeRia.WideGrid(gridId, pages)
        }
        for (page in pages) page.grid = grid
        return grid
    }

    /**
     * Converts a StoredGridItem entity to a runtime TeldeRiaItem instance, populating
     * the appropriate fields from the DesktopDataSnapshot.
     */
    suspend fun StoredGridItem.toTeldeRiaItem(
        snapshot: DesktopDataSnapshot,
    ): TeldeRiaItem {
        // Payloads are looked up in the snapshot maps. A missing key leaves the field at its
        // default instead of failing.
        val position = TeldeRiaItemPosition(row, column)

        return when (this) {
            is StoredGridItem.VoiceItem -> TeldeRiaItem.VoiceItem(
                gridItemId,
                position
            ).apply {
                snapshot.voicesMap[voiceId]?.let { voice = it }
            }

            is StoredGridItem.SoundItem -> TeldeRiaItem.SoundItem(
                gridItemId,
                position
            ).apply {
                snapshot.soundsMap[soundId]?.let { sound = it }
            }

            is StoredGridItem.SoundboardItem -> TeldeRiaItem.SoundboardItem(
                gridItemId,
                position
            ).apply {
                snapshot.soundboardsMap[soundboardId]?.let { soundboard = it }
            }

            is StoredGridItem.VoiceItemWithLast -> {
                // The slot is resolved by position in voicesList, not by id. For example,
                // lastVoiceIndex 2 picks the third voice. With only two voices, getOrNull returns
                // null, so voice and lastVoiceId stay unset while slotIndex is still 2.
                val item = TeldeRiaItem.FreeVoiceSlotItem(
                    gridItemId,
                    position
                ).apply {
                    slotIndex = lastVoiceIndex
                }
                snapshot.voicesList.getOrNull(lastVoiceIndex)?.let {
                    item.voice = it
                    item.lastVoiceId = it.id
                }
                item
            }

            is StoredGridItem.SequencedItem -> TeldeRiaItem.FolderItem(
                gridItemId,
                position
            ).apply {
                // sortOrder holds the child grid id. getGridById builds that grid's pages and
                // items through this same function, so nested folders load as a whole tree. A
                // missing grid leaves childGrid unset.
                childGridId = this@toTeldeRiaItem.sortOrder
                getGridById(snapshot, childGridId)?.let {
                    childGrid = it as TeldeRia.NamedGrid
                }
            }

            is StoredGridItem.BaseItem.TextItem -> TeldeRiaItem.ActionItem.BackActionItem(
                gridItemId,
                position
            )

            is StoredGridItem.BaseItem.ActionItem -> TeldeRiaItem.ActionItem.ForwardActionItem(
                gridItemId,
                position
            )

            is StoredGridItem.BaseItem.HotkeyItem -> TeldeRiaItem.ActionItem.HomeActionItem(
                gridItemId,
                position
            )

            is StoredGridItem.BaseItem.GroupItem -> TeldeRiaItem.ActionItem.SearchActionItem(
                gridItemId,
                position
            )

            is StoredGridItem.BaseItem.LinkItem -> TeldeRiaItem.ActionItem.SettingsActionItem(
                gridItemId,
                position
            )

            is StoredGridItem.BaseItem.MenuItem -> TeldeRiaItem.ActionItem.HelpActionItem(
                gridItemId,
                position
            )

            is StoredGridItem.BaseItem.FolderItem -> TeldeRiaItem.ActionItem.ExitActionItem(
                gridItemId,
                position
            )

            is StoredGridItem.BaseItem.TimerItem -> TeldeRiaItem.ActionItem.RefreshActionItem(
                gridItemId,
                position
            )
        }
    }

    /**
     * Retrieves a Grid By ID
     */
    suspend fun getGridById(snapshot: DesktopDataSnapshot, id: Long): TeldeRia? {
        // Obtain the grid through the persistence manager, and handle the case when it doesn't exist
        val grid = persistence.getGridById(id)
        // Returns null when persistence has no grid with this id, and otherwise the whole grid
        // with its pages and items.
        return when (grid != null) {
            false -> null
            true -> grid.buildGrid(getPages(snapshot, grid))
        }
    }

    /**
     * Retrieves the grid from persistence based on the license type
     */
    suspend fun getGrid(snapshot: DesktopDataSnapshot, licenseType: LicenseType?): TeldeRia? {
        // No license, no grid
        if (licenseType == null) return null

        // The when is exhaustive over Free and Pro, so a new license type needs its own branch
        // here.
        val gridBase = when (licenseType) {
            // Free license: load the free grid
            LicenseType.Free -> persistence.getFreeGrid()

            // Pro license: load the pro grid
            LicenseType.Pro -> persistence.getProGrid()
        }

        return when (gridBase != null) {
            false -> null
            true -> gridBase.buildGrid(getPages(snapshot, gridBase))
        }
    }

    suspend fun getItems(snapshot: DesktopDataSnapshot, folder: FolderEntity): List<TeldeRiaItem> {
        // Each stored item of the page is converted with the snapshot's payloads.
        return persistence.getAllItemsByPageId(folder.id)
            .map { it.toTeldeRiaItem(snapshot) }
    }

    /**
     * Retrieves all Pages for a Given Grid
     */
    suspend fun getPages(snapshot: DesktopDataSnapshot, stored: StoredGrid): List<TeldeRiaPage> {
        // Pages keep the order persistence returns them in. Each item gets its page
        // back-reference, which addItem later reads as item.page.id.
        return persistence.getAllPagesByGridId(stored.gridId).map { f ->
            val items = getItems(snapshot, f)
            TeldeRiaPage(f.id, f.index, items).apply {
                for (item in items) {
                    item.page = this
                }
            }
        }
    }

    suspend fun insertGridOnPersistence(grid: TeldeRia, recursive: Boolean) {
        // The stored id replaces grid.id. When recursive is set, pages and their item rows are
        // inserted too, but items are inserted without their child grids.
        grid.id = persistence.insertGrid(grid.toStoredGrid())
        if (!recursive) return
        for (page in grid.pages) {
            insertPageOnPersistence(page, recursive)
        }
    }

    /**
     * A WideGrid is returned untouched and nothing is written, while a LabeledGrid throws. A
     * FlatGrid is cloned as a WideGrid and a NamedGrid stays named, both with id 0 until insertion
     * assigns one.
     */
    suspend fun cloneFreeGridToPro(snapshot: DesktopDataSnapshot, grid: TeldeRia): TeldeRia {
        // Handle soundboards
        when (grid) {     // Returning - same (wide) grid, to handle the case on import
            is TeldeRia.WideGrid -> return grid
            is TeldeRia.LabeledGrid -> throw Exception("Soundboard grids are not clonable.")
            else -> {}
        }

        // Clone pages
        val pages: MutableList<TeldeRiaPage> = ArrayList()
        for (page in grid.pages) pages.add(
            cloneFreePageToPro(
                snapshot,
                page
            )
        )

        // Create clone
        val gridClone = when (grid) {
            is TeldeRia.NamedGrid -> TeldeRia.NamedGrid(0, pages, grid.name)
            else -> TeldeRia.WideGrid(0, pages)
        }.apply {
            // Assign to clone
            for (page in this.pages)
                page.grid = this
        }

        // Replicate on persistence
        insertGridOnPersistence(gridClone, true)
        // The clone is read back from persistence, so the returned grid carries stored ids and
        // snapshot payloads. The !! throws if the grid just inserted cannot be found.
        return getGridById(snapshot, gridClone.id)!!
    }

    /**
     * Items without payload return null and are left out of the cloned page. A free voice slot
     * becomes a fixed VoiceItem for the voice whose id it last held. All clones carry id 0 until
     * inserted.
     */
    suspend fun cloneFreeItemToPro(snapshot: DesktopDataSnapshot, item: TeldeRiaItem): TeldeRiaItem? {
        if (!item.hasPayload()) return null
        if (item is TeldeRiaItem.FreeVoiceSlotItem) {
            return TeldeRiaItem.VoiceItem(0, TeldeRiaItemPosition.copyOf(item.position)).apply {
                snapshot.voicesMap[item.lastVoiceId]?.let { voice = it }
            }
        } else if (item is TeldeRiaItem.FolderItem) {
            // The child grid is cloned and stored first, so childGridId already holds its new id
            // when the folder item row is later written non-recursively.
            return TeldeRiaItem.FolderItem(0, TeldeRiaItemPosition.copyOf(item.position)).apply {
                val childClone = cloneFreeGridToPro(snapshot, item.childGrid)
                childGrid = childClone as TeldeRia.NamedGrid
                childGridId = childGrid.id
            }
        } else {
            return item.copy(false)
        }
    }

    suspend fun cloneFreePageToPro(snapshot: DesktopDataSnapshot, page: TeldeRiaPage): TeldeRiaPage {
        // The clone's items are replaced by clones linked back to it. For example, a page of five
        // items, two of them without payload, yields a clone with three.
        val clone = page.copy(false, false)
        val items: MutableList<TeldeRiaItem> = ArrayList()
        for (item in page.items) {
            val itemClone = cloneFreeItemToPro(snapshot, item)

            if (itemClone != null) {
                itemClone.page = clone
                items.add(itemClone)
            }
        }
        clone.items = items
        return clone
    }

    @Throws(SyleRenManagerExceptions.CannotBeInserted::class)
    suspend fun createDefaultFreeGrid(snapshot: DesktopDataSnapshot): TeldeRia {
        // Stores a default grid with one page row and reads it back, so the result is a FlatGrid
        // with one empty page and stored ids.
        val gridId = persistence.insertGrid(StoredGrid.DefaultGrid(0))
        persistence.insertPage(FolderEntity(0, gridId, 0))
        return getGridById(snapshot, gridId)!!
    }

    suspend fun createDefaultProGrid(snapshot: DesktopDataSnapshot): TeldeRia {
        // Same as the free default, except that the stored TemplateGrid is read back as a
        // WideGrid.
        val gridId = persistence.insertGrid(StoredGrid.TemplateGrid(0))
        persistence.insertPage(FolderEntity(0, gridId, 0))
        return getGridById(snapshot, gridId)!!
    }

    /**
     * A stored free grid is cloned, and an empty default pro grid is created only when no free
     * grid exists. getGrid builds only FlatGrid, NamedGrid or WideGrid, so the LabeledGrid
     * exception is never reached from here. A free grid stored as a template comes back unchanged.
     */
    suspend fun createOrImportProGrid(snapshot: DesktopDataSnapshot): TeldeRia? {
        // Try import free grid
        var proGrid = getGrid(snapshot, LicenseType.Free)
        if (proGrid != null) proGrid = cloneFreeGridToPro(snapshot, proGrid)

        // Try load pro grid (if free grid import failed)
        if (proGrid == null) proGrid = createDefaultProGrid(snapshot)
        return proGrid
    }

    suspend fun reloadAndSyncGrid(): Boolean {

        // The lock serializes reloads, and the finally block always releases it. Any exception is
        // reported and yields false, leaving gridState as it was.
        // Synchronize this method
        mutex.lock()
        try {

            // Get Settings Data Snapshot
            val dataSnapshot = remoteDataSource.getDataSnapshot()

            // Initialize the grid
            var grid: TeldeRia? = null

            // Extract the Information from the Snapshot
            val licenseType = dataSnapshot.license
            // Data is not ready if it is not initialized, no license is known, or either the
            // voices or the soundboards list is empty. For example, an empty soundboardsList
            // leaves grid null, so the published grid is cleared.
            val isDataReady = dataSnapshot.dataInitialized && licenseType != null && dataSnapshot.voicesList.isNotEmpty() && dataSnapshot.soundboardsList.isNotEmpty()

            // Check if the Data from the Snapshot is Ready
            if (isDataReady) {

                // Get the Grid from the Persistence Manager
                grid = getGrid(dataSnapshot, licenseType)

                // Update the Grid Items with the Snapshot Data
                if (grid != null) {
                    // Update the Grid
                    syncGrid(grid)
                } else {

                    // No stored grid yet: create one for the license type
                    grid = when (licenseType!!) {
                        // A newly created grid is published without passing through syncGrid.
                        LicenseType.Free -> createDefaultFreeGrid(dataSnapshot)
                        LicenseType.Pro -> createOrImportProGrid(dataSnapshot)
                    }
                }
            }

            // Publish the Grid
            gridState.value = grid
            // Also returns true when the grid was cleared because the data was not ready.
            return true
        } catch (e: Exception) {

            // Handle the exception
            ExceptionReporter.reportException("reloadAndSyncGrid()", e)
            return false
        } finally {

            // Unlock the mutex
            mutex.unlock()
        }
    }

    @Throws(SyleRenManagerExceptions.CannotBeDeleted::class)
    suspend fun deleteGridOnPersistence(grid: TeldeRia, deleteItems: Boolean) {
        // Children go first: pages and their items, including nested folder grids, are deleted
        // before the grid row. With deleteItems false, only the grid row is deleted.
        if (deleteItems) for (page in grid.pages) {
            deletePageOnPersistence(page, deleteItems)
        }
        persistence.deleteGridById(grid.id)
    }

    @Throws(SyleRenManagerExceptions.CannotBeDeleted::class)
    suspend fun deleteItemOnPersistence(item: TeldeRiaItem, recursive: Boolean = true) {
        // deletePageOnPersistence relies on this default of recursive = true to remove nested
        // folder grids.
        if (recursive && item is TeldeRiaItem.FolderItem) deleteGridOnPersistence(
            item.childGrid,
            true
        )
        persistence.deleteItemById(item.id)
    }

    @Throws(SyleRenManagerExceptions.CannotBeDeleted::class)
    suspend fun deletePageOnPersistence(page: TeldeRiaPage, deleteItems: Boolean) {
        // Every item row, with its nested grids, is deleted before the page row.
        if (deleteItems) for (item in page.items) {
            deleteItemOnPersistence(item)
        }
        persistence.deletePageById(page.id)
    }

    companion object
}
