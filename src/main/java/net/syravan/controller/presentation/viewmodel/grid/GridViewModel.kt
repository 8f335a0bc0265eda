/*
 * Drives a paged grid screen: it turns a loaded TeldeRia into per-cell view states and handles
 * taps on cells, on the bottom action sheet and in the delete dialog, passing adds, deletes and
 * item actions to injected use cases. Each cell is addressed by one flat index, row *
 * columnsPerPage + column + rowsCount * columnsPerPage * pageIndex, which loadGrid, handleCellTap
 * and addItem2 compute or invert. A cell tap stores selectedCellIndex, and the later sheet and
 * dialog handlers act on that stored cell. gridViewState must be assigned before initViewModel or
 * loadGrid runs, and grid stays null until loadGrid succeeds. Page adds and deletes return false
 * while isBusyState is true.
 */
package net.syravan.controller.presentation.viewmodel.grid

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.events.GridEventTracker
import analytics.events.PageEmptyEventProperties
import analytics.events.PageEmptyEventPropertiesAlt
import analytics.events.UpdateItemSuspendFunction
import app.events2.EventParam
import app.gridcell.GridCellViewState
import app.log.reporting.ExceptionReporter
import app.params.FlagReader
import app.params.TertiaryParams
import app.params.markShown
import app.startup2.SettingsPlatformInitializer
import circlemenu.ApplyGridChangeUseCase
import circlemenu.CheckGridStateUseCase
import circlemenu.CircleAroundActionUseCase
import circlemenu.GridDeleteUseCase
import circlemenu.GridLoadUseCase
import circlemenu.GridSaveUseCase
import grid.AddItemType
import grid.BottomSheetViewState
import grid.FolderKind
import grid.GridCellWithContentViewState
import grid.GridEvent
import grid.GridInfo
import grid.GridItem
import grid.GridViewState
import logging.AppLogHolder
import mapper.GridCellContentConverter
import mapper.GridItemCreator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import onboarding.OnboardingHint
import ui.AnalyticsEvent
import telderia.TeldeRia
import telderia.TeldeRiaItem
import telderia.TeldeRiaItemPosition
import telderia.TeldeRiaPage

/**
 * Abstract base for grid screens; its open members are the hooks subclasses may replace, and the
 * constructor parameters are used as their names stand.
 */
abstract class GridViewModel(
    val addNewGridItemUseCase: CheckGridStateUseCase,
    val addNewGridPageUseCase: ApplyGridChangeUseCase,
    val deleteGridPageUseCase: GridLoadUseCase,
    val deleteGridItemUseCase: GridSaveUseCase,
    val vibrateIfEnabledUseCase: SettingsPlatformInitializer,
    val updateFolderUseCase: GridDeleteUseCase,
    val handleGridItemActionUseCase: CircleAroundActionUseCase,
    val gridCellContentConverter: GridCellContentConverter,
    val gridItemCreator: GridItemCreator,
    private val getTooltipHasBeenShownUseCase: FlagReader,
    val setTooltipHasBeenShownUseCase: TertiaryParams,
    private val eventTracker: GridEventTracker
) : ViewModel() {

    /**
     * Must be assigned before initViewModel, loadGrid or any reader of gridInfo runs; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var gridViewState: GridViewState

    /**
     * Set only by loadGrid after every cell state is built; addPage2 and addItem2 dereference it
     * with !!, so they need a grid to be loaded first.
     */
    protected var grid: TeldeRia? = null

    /**
     * Null until initViewModel or onPageChanged writes it; getPageIndex and countCellsOnPage read
     * null as page 0.
     */
    private val pageIndexState = MutableStateFlow<Int?>(null)
    /**
     * Refers to the same MutableStateFlow instance as pageIndexState.
     */
    val pageIndexFlow = pageIndexState
    /**
     * Raised for the duration of addPage2 and deletePage3; a second call made while it is true
     * returns false at once.
     */
    private val isBusyState = MutableStateFlow(false)
    val isBusyFlow = isBusyState

    /**
     * Written by onCellTap and read by the sheet and dialog handlers to know which cell they act
     * on; onAddOrEditItemAction clears it.
     */
    var selectedCellIndex: Int? = null
    /**
     * Makes initViewModel run its setup only once per instance.
     */
    var isInitialized = false

    open fun onPageChanged(newPageIndex: Int) {
        AppLogHolder.logger?.logWarning("GridViewModel", "onPageChanged(newPageIndex = $newPageIndex)")
        // Only stores the index; nothing is reloaded here.
        pageIndexState.value = newPageIndex
    }

    /**
     * Synchronized, so two concurrent calls cannot both see isInitialized false. Returns true only
     * on the first call; later calls change nothing and return false.
     */
    @Synchronized
    open fun initViewModel(
        gridInfo: GridInfo,
        arguments: Array<String>
    ): Boolean {
        return if (!isInitialized) {
            AppLogHolder.logger?.logWarning(
                "GridViewModel",
                "initViewModel(gridInfo = $gridInfo, arguments = $arguments)"
            )
            gridViewState.gridInfo = gridInfo
            pageIndexState.value = 0
            isBusyState.value = false
            isInitialized = true
            true
        } else {
            false
        }
    }

    @Synchronized
    open fun loadGrid(grid: TeldeRia) {
        AppLogHolder.logger?.logWarning("GridViewModel", "loadGrid()")
        try {
            val gridInfo = gridViewState.gridInfo
            val numPages = grid.pages.size

            // reset all empty items/grid cells
            val gridItemViewStates: MutableSet<GridCellViewState> = mutableSetOf()
            val filledItemViewStates: MutableSet<GridCellWithContentViewState> =
                mutableSetOf()

            // Every cell of every page first gets an empty-cell state, so a page without items
            // still shows its full set of empty cells.
            for (pageIndex in 0 until numPages) {
                // add all GridCellViewState for complete page
                addCellStatesForPage(pageIndex, gridItemViewStates)

                val mItems = grid.pages[pageIndex].items
                for (item in mItems) {
                    // The flat index comes from the item's own page rather than the loop counter.
                    // With 4 rows and 5 columns (20 cells per page), an item on page 1 at row 2,
                    // column 3 gets 2 * 5 + 3 + 20 * 1 = 33.
                    val itemIndex = item.position.row * gridInfo.columnsPerPage +
                            item.position.column + (gridInfo.rowsCount * gridInfo.columnsPerPage) * item.page.index
                    // update cell state
                    filledItemViewStates.add(
                        GridCellWithContentViewState(
                            itemIndex,
                            gridInfo.columnWidthInPixels,
                            gridInfo.rowsHeightInPixels,
                            gridInfo.itemWidthInPixels,
                            gridInfo.itemHeightInPixels,
                            gridCellContentConverter.toPresentationItem(item, viewModelScope)
                        )
                    )
                    // hide the empty cell under this item
                    gridItemViewStates.firstOrNull { it.index == itemIndex }?.visible?.value = false
                }
            }

            // Stored only after all states were built, so a failure part way through never leaves
            // a half-processed grid here.
            this@GridViewModel.grid = grid

            // The page count is published before the cell sets.
            gridViewState.numPages.value = numPages
            updateCellsAndItems(gridItemViewStates, filledItemViewStates)
        } catch (e: Exception) {
            ExceptionReporter.reportException("loadGrid()", e)
        }
    }

    /**
     * The single point where both cell sets are published; subclasses can override it to change
     * how they are published.
     */
    open fun updateCellsAndItems(
        gridCellViewStates: Set<GridCellViewState>,
        filledItemViewStates: Set<GridCellWithContentViewState>
    ) {
        gridViewState.emptyItems.value = gridCellViewStates
        gridViewState.items.value = filledItemViewStates
    }

    /**
     * Appends the numCells indices of one page: with 20 cells per page, page 2 covers indices 40
     * to 59.
     */
    private fun addCellStatesForPage(pageIndex: Int, viewStates: MutableSet<GridCellViewState>) {
        val gridInfo = gridViewState.gridInfo
        val numCells = gridInfo.rowsCount * gridInfo.columnsPerPage
        for (idx in numCells * pageIndex until numCells * (pageIndex + 1)) {
            val cellState = GridCellViewState(
                idx,
                gridInfo.columnWidthInPixels,
                gridInfo.rowsHeightInPixels,
                gridInfo.itemWidthInPixels,
                gridInfo.itemHeightInPixels
            )
            viewStates.add(cellState)
        }
    }

    /**
     * Returns only filled cells. The lookup is a linear scan of the published items set, so a cell
     * added after the last publish is not found.
     */
    protected fun findCellItem(index: Int): GridCellWithContentViewState? {
        return gridViewState.items.value.firstOrNull { it.index == index }
    }

    /**
     * Returns true when the tap was consumed, and then vibrates through initIfEnabled. Folder and
     * soundboard taps only set a navigation event and always count as handled. Voice, free voice
     * slot, action and sound items count as handled only if perform returns true.
     */
    open suspend fun handleCellTap(item: TeldeRiaItem): Boolean {
        var handled = false
        if (item is TeldeRiaItem.FolderItem) {
            val folderGridId = item.childGridId
            // The folder route carries the child grid id, not the folder item's own id.
            gridViewState.navigateToScreen.value = EventParam(
                "FOLDER_DETAIL?folderGridId={folderGridId}".replace("{folderGridId}", folderGridId.toString())
            )
            handled = true
        } else if (item is TeldeRiaItem.SoundboardItem) {
            val soundBoardId  = item.soundboard.id
            gridViewState.navigateToScreen.value = EventParam(
                "SOUNDBOARD_DETAIL/{soundboardId}".replace("{soundboardId}", soundBoardId)
            )
            handled = true
        } else if (item is TeldeRiaItem.VoiceItem || item is TeldeRiaItem.FreeVoiceSlotItem) {
            // The first-tap tooltip is shown once, before the action runs, and only if the tapped
            // item has a filled cell under its computed index.
            if (!getTooltipHasBeenShownUseCase.isEnabled(OnboardingHint.FirstVoiceTapped)) {
                val gridInfo = gridViewState.gridInfo
                // Same flat index as loadGrid, with the terms in another order.
                val index = item.position.row * gridInfo.columnsPerPage +
                        (gridInfo.rowsCount * gridInfo.columnsPerPage) * item.page.index +
                        item.position.column
                findCellItem(index)?.let { cell ->
                    showTooltipOnce(OnboardingHint.FirstVoiceTapped, cell)
                }
            }
            handled = handleGridItemActionUseCase.perform(item)
        } else if (item is TeldeRiaItem.ActionItem) {
            handled = handleGridItemActionUseCase.perform(item)
        }
        else if (item is TeldeRiaItem.SoundItem) {
            if (!getTooltipHasBeenShownUseCase.isEnabled(OnboardingHint.FirstSoundTapped)) {
                val gridInfo = gridViewState.gridInfo
                val index = item.position.row * gridInfo.columnsPerPage +
                        (gridInfo.rowsCount * gridInfo.columnsPerPage) * item.page.index +
                        item.position.column
                findCellItem(index)?.let { cell ->
                    showTooltipOnce(OnboardingHint.FirstSoundTapped, cell)
                }
            }
            handled = handleGridItemActionUseCase.perform(item)
        }
        if (handled) {
            vibrateIfEnabledUseCase.initIfEnabled()
        }
        return handled
    }

    /**
     * Attaches the page to the loaded grid, then asks the use case to add it. If no grid is
     * loaded, the !! throws, the catch turns that into false, and the busy flag is still cleared.
     */
    open suspend fun addPage2(page: TeldeRiaPage): Boolean {
        AppLogHolder.logger?.logWarning("GridViewModel", "addPage()")
        if (isBusyState.value) return false
        isBusyState.value = true
        val added = try {
            page.grid = grid!!
            addNewGridPageUseCase.perform(page)
            // Marks the page as added by the user; this is set only when perform returned without
            // an exception.
            gridViewState.newPageAddedByUser = EventParam(true)
            true
        } catch (e: Exception) {
            val message = e.message ?: "Error deleting page"
            AppLogHolder.logger?.logError("GridViewModel", message)
            false
        }
        isBusyState.value = false
        return added
    }

    /**
     * Does nothing when no cell is selected. Open runs UpdateItemSuspendFunction in its own
     * coroutine, while other events await addItem2; either way the selection is cleared, for Open
     * before the update has finished.
     */
    fun onAddOrEditItemAction(type: GridEvent, arguments: Array<String>) {
        viewModelScope.launch {
            selectedCellIndex?.let { index ->
                if (type == GridEvent.Open) {
                    viewModelScope.launch(block = UpdateItemSuspendFunction(this@GridViewModel, index, arguments))
                } else {
                    addItem2(index, type, arguments)
                }
                selectedCellIndex = null
            }
        }
    }

    /**
     * Turns a flat cell index back into a page and an in-page row and column, creates and stores
     * the new item, then may show a first-added tooltip on its cell. Returns null when no page has
     * that index or when any step throws (the exception is reported).
     */
    open suspend fun addItem2(index: Int, action: GridEvent, arguments: Array<String>) : TeldeRiaItem? {
        return try {
            val gridInfo = gridViewState.gridInfo
            val position = gridInfo.columnsPerPage * gridInfo.rowsCount
            // With 20 cells per page and 5 columns, index 33 gives 33 % 20 = 13, so row 13 / 5 = 2
            // and column 13 % 5 = 3.
            val positionInPage = TeldeRiaItemPosition(
                index % (gridInfo.columnsPerPage * gridInfo.rowsCount) / gridInfo.columnsPerPage,
                index % (gridInfo.columnsPerPage * gridInfo.rowsCount) % gridInfo.columnsPerPage
            )
            // position is the number of cells per page, so index 33 maps to page 33 / 20 = 1.
            val gridPageIndex = index / position
            val page = grid!!.pages.firstOrNull { it.index == gridPageIndex } ?: return null

            val item = gridItemCreator.create(positionInPage, page, action, arguments)
            addNewGridItemUseCase.perform(item)

            // Picks the hint that matches the added item type; a voice only gets one when it is
            // custom.
            val hint = when (item) {
                is TeldeRiaItem.VoiceItem -> {
                    if (item.voice.attributes.isCustom) {
                        OnboardingHint.FirstVoiceAdded
                    } else {
                        null
                    }
                }
                is TeldeRiaItem.SoundboardItem -> OnboardingHint.FirstSoundboardAdded
                is TeldeRiaItem.SoundItem -> OnboardingHint.FirstSoundAdded
                is TeldeRiaItem.FolderItem -> OnboardingHint.FirstFolderAdded
                is TeldeRiaItem.ActionItem ->
                    when (item) {
                        is TeldeRiaItem.ActionItem.SearchActionItem -> OnboardingHint.FirstToggleVoiceChangerActionAdded
                        is TeldeRiaItem.ActionItem.RefreshActionItem -> OnboardingHint.FirstSetRandomVoiceActionAdded
                        is TeldeRiaItem.ActionItem.ForwardActionItem -> OnboardingHint.FirstToggleMuteMicActionAdded
                        is TeldeRiaItem.ActionItem.BackActionItem -> OnboardingHint.FirstBeepActionAdded
                        is TeldeRiaItem.ActionItem.HomeActionItem -> OnboardingHint.FirstToggleHearMyVoiceActionAdded
                        is TeldeRiaItem.ActionItem.SettingsActionItem -> OnboardingHint.FirstToggleBackgroundEffectActionAdded
                        is TeldeRiaItem.ActionItem.HelpActionItem -> OnboardingHint.FirstStopAllSoundsActionAdded
                        is TeldeRiaItem.ActionItem.ExitActionItem -> OnboardingHint.FirstToggleMuteSoundsForMeActionAdded
                    }
                else -> null
            }.let {
                // A hint already marked as shown is dropped, so each hint is offered at most once.
                if (it != null && !getTooltipHasBeenShownUseCase.isEnabled(it)) {
                    it
                } else {
                    null
                }
            }
            hint?.let {
                // The tooltip appears only if a filled cell with this index is already in the
                // published items.
                findCellItem(index)?.let { cellState ->
                    showTooltipOnce(hint, cellState)
                }
            }

            item
        } catch (e: Exception) {
            ExceptionReporter.reportException("addItem()", e)
            null
        }
    }

    /**
     * Sends the hint as a one-shot event on the cell and then marks it as shown through the
     * markShown extension on the params object. Callers check isEnabled first; this method does
     * not.
     */
    protected fun showTooltipOnce(homeFirstSoundAdded: OnboardingHint, cellState: GridCellViewState) {
        cellState.tooltip.value = EventParam(homeFirstSoundAdded)
        with(setTooltipHasBeenShownUseCase.params) {
            markShown(homeFirstSoundAdded)
        }
    }

    /**
     * Always stores the tapped index first, so a later sheet choice knows its target. Returns
     * false only for a filled cell that is disabled or has no matching grid item; in those cases
     * the index stays stored.
     */
    open fun onCellTap(index: Int): Boolean {
        selectedCellIndex = index
        val item = findCellItem(index)
        if (item == null) {
            // empty cell: show the default add items
            updateActionItems(null)
            vibrateIfEnabledUseCase.initIfEnabled()
        } else {
            if (!item.content.showEnabled.value) {
                return false
            }
            val vmItem = findItemForCell(index) ?: return false

            // The last argument is the selection state the tap toggles to, the negation of the
            // current showSelected.
            eventTracker.trackItemSelected(
                vmItem,
                countCellsOnPage(),
                getPositionInPage(index),
                getPageIndex(),
                getPageCount(),
                !item.content.showSelected.value
            )
            // The item action runs in a coroutine, so this method returns true before
            // handleCellTap has decided whether the tap was handled.
            viewModelScope.launch {
                handleCellTap(vmItem)
            }
        }
        return true
    }

    /**
     * Null opens the default add sheet. Otherwise the item type picks both the sheet category and
     * its choices; both when expressions are used as values, so they must cover every item type.
     */
    fun updateActionItems(item: TeldeRiaItem?) {
        if (item == null) {
            showActionItems(AddItemType.Add, getDefaultActionItems())
        } else {
            val category = when (item) {
                is TeldeRiaItem.FreeVoiceSlotItem, is TeldeRiaItem.VoiceItem -> AddItemType.Voice
                is TeldeRiaItem.SoundItem -> AddItemType.Sound
                is TeldeRiaItem.SoundboardItem -> AddItemType.Soundboard
                is TeldeRiaItem.FolderItem -> AddItemType.Folder
                is TeldeRiaItem.ActionItem -> AddItemType.Action
            }
            val actionItems = when (item) {
                is TeldeRiaItem.FreeVoiceSlotItem, is TeldeRiaItem.VoiceItem -> listOf(
                    GridItem.HeaderItem.VoiceHeader
                )
                is TeldeRiaItem.SoundItem -> listOf(
                    GridItem.FolderItem.SoundAdd
                )
                is TeldeRiaItem.SoundboardItem -> listOf(
                    GridItem.PlaceholderItem.SoundboardAdd
                )
                is TeldeRiaItem.FolderItem -> listOf(
                    GridItem.SlotItem.FolderAdd,
                    GridItem.SlotItem.VoiceSlotAdd
                )
                is TeldeRiaItem.ActionItem -> listOf(
                    GridItem.GhostItem.ActionGhost
                )
            }
            showActionItems(category, actionItems)
        }
    }

    /**
     * Subclasses can override this list. Each entry is routed to a screen in onActionItemTap.
     */
    open fun getDefaultActionItems(): List<GridItem> = listOf(
        GridItem.ContentItem.TextContent,
        GridItem.ContentItem.VideoContent,
        GridItem.ContentItem.ImageContent,
        GridItem.ContentItem.AudioContent,
        GridItem.ContentItem.EmptyContent
    )

    /**
     * Keeps the current category and items and only turns the third flag on.
     */
    fun setActionSheetLoading() {
        val viewState = gridViewState.bottomSheetViewState.value
        gridViewState.bottomSheetViewState.value =
            BottomSheetViewState(viewState.category, viewState.items, true)
    }

    open fun showActionItems(s: AddItemType, items: List<GridItem>) {
        gridViewState.bottomSheetViewState.value =
            BottomSheetViewState(s, items, false)
    }

    fun clearGrid() {
        gridViewState.emptyItems.value = mutableSetOf()
        gridViewState.items.value = mutableSetOf()
    }

    /**
     * Maps a sheet choice to a navigation route or to handleActionItem. Choices not listed are
     * ignored.
     */
    open fun onActionItemTap(actionItem: GridItem) {
        when (actionItem) {
            GridItem.ContentItem.TextContent ->
                gridViewState.navigateToScreen.value = EventParam("ADD_VOICE")
            GridItem.ContentItem.VideoContent ->
                gridViewState.navigateToScreen.value = EventParam("ADD_SOUNDBOARD")
            GridItem.ContentItem.ImageContent ->
                gridViewState.navigateToScreen.value = EventParam("ADD_SOUND")
            GridItem.ContentItem.AudioContent -> {
                gridViewState.navigateToScreen.value = EventParam(
                    // A new folder has no id yet: the route leaves folderId out.
                    "ADD_OR_EDIT_FOLDER?page={page}&page_count={page_count}"
                        .replace("{page}", getPageIndex().toString())
                        .replace("{page_count}", getPageCount().toString())
                )
            }
            GridItem.ContentItem.EmptyContent -> {
                gridViewState.navigateToScreen.value = EventParam("ADD_ACTION")
            }
            GridItem.HeaderItem.ProfileFooter -> {
                throw NotImplementedError()
            }
            GridItem.HeaderItem.ProfileHeader -> {
                throw NotImplementedError()
            }
            GridItem.FolderItem.SoundLocked -> {
                throw NotImplementedError()
            }
            GridItem.SlotItem.FolderAdd -> {
                // Needs a selected cell. The cast throws ClassCastException if that cell holds an
                // item other than a folder; an empty selection or an unmatched cell does nothing.
                selectedCellIndex?.let {
                    val selected = findItemForCell(it)
                    if (selected != null) {
                        selected as TeldeRiaItem.FolderItem
                        gridViewState.navigateToScreen.value = EventParam(
                            "ADD_OR_EDIT_FOLDER?folderId={folderId}&page={page}&page_count={page_count}"
                                .replace("{folderId}", selected.id.toString())
                                .replace("{page}", getPageIndex().toString())
                                .replace("{page_count}", getPageCount().toString())
                        )
                    }
                }
            }
            GridItem.HeaderItem.VoiceHeader,
            GridItem.FolderItem.SoundAdd,
            GridItem.PlaceholderItem.SoundboardAdd,
            GridItem.SlotItem.VoiceSlotAdd,
            GridItem.GhostItem.ActionGhost -> {
                handleActionItem(actionItem)
            }
            else -> {}
        }
    }

    /**
     * Opens the delete confirmation for the selected item. A folder with childIndex above 0 is
     * treated as FOLDER, anything else as ITEM. Returns false when no cell is selected or the cell
     * maps to no grid item.
     */
    open fun handleActionItem(actionItem: GridItem): Boolean {
        var handled = false
        selectedCellIndex?.let {
            val selected = findItemForCell(it)
            if (selected != null) {
                val type: FolderKind = if (
                    selected is TeldeRiaItem.FolderItem &&
                    selected.childIndex > 0L
                ) {
                    FolderKind.FOLDER
                } else {
                    FolderKind.ITEM
                }
                setDialogType(type)
                handled = true
            }
        }
        return handled
    }

    /**
     * Setting the kind is what shows the dialog. Only PAGE also sends an analytics event with the
     * page index, page count and whether the current page has no filled cells.
     */
    fun setDialogType(folderKind: FolderKind) {
        gridViewState.showDeleteConfirmDialog.value = folderKind
        if (folderKind == FolderKind.PAGE) {
            eventTracker.analytics.sendEvent(
                AnalyticsEvent(
                    null,
                    "Delete Page Modal View",
                    PageEmptyEventProperties(getPageIndex(), getPageCount(), countCellsOnPage() == 0)
                )
            )
        }
    }

    /**
     * Maps a cell to its grid item through the content id, searching every page. Returns null when
     * the cell is empty, its content has no id, or no grid is loaded.
     */
    fun findItemForCell(cellIndex: Int): TeldeRiaItem? {
        val item = findCellItem(cellIndex) ?: return null
        val id = item.content?.id ?: return null
        return grid?.pages?.firstNotNullOfOrNull { page ->
            page.items.firstOrNull { it.id == id }
        }
    }

    fun resetDialogType() {
        gridViewState.showDeleteConfirmDialog.value = null
    }

    /**
     * The kind is read before resetting, because resetDialogType clears it. PAGE deletes the page
     * at the current index; every other kind deletes the selected cell's item.
     */
    open fun onDeleteConfirmDialogPositiveButtonTap() {
        val dialogType = gridViewState.showDeleteConfirmDialog.value
        resetDialogType()
        viewModelScope.launch {
            if (dialogType == FolderKind.PAGE) {
                // The !! throws if no page index was ever set; initViewModel sets it to 0.
                val pageIndex = pageIndexFlow.value!!
                AppLogHolder.logger?.logWarning(
                    "GridViewModel",
                    "deletePage(pageIndex = $pageIndex)"
                )
                grid?.pages?.firstOrNull { it.index == pageIndex }
                    ?.let { deletePage3(it) }
                // The event is sent after deletePage3 returns, whether or not the page was found
                // or deleted.
                eventTracker.analytics.sendEvent(
                    AnalyticsEvent(
                        null,
                        "Page Deleted Confirm Clicked",
                        PageEmptyEventPropertiesAlt(getPageIndex(), getPageCount(), countCellsOnPage() == 0)
                    )
                )
            } else {
                val index = selectedCellIndex ?: return@launch
                val selected = findItemForCell(index)
                if (selected != null) {
                    deleteGridItemUseCase.perform(selected)
                }

            }
        }
    }

    /**
     * Same busy guard as addPage2. An exception from the use case is logged and turned into false,
     * and the flag is cleared on both paths.
     */
    open suspend fun deletePage3(page: TeldeRiaPage) : Boolean {
        AppLogHolder.logger?.logWarning(
            "GridViewModel",
            "deletePage(page = $page)"
        )
        if (isBusyState.value) return false
        isBusyState.value = true
        val deleted = try {
            deleteGridPageUseCase.perform(page)
            true
        } catch (e: Exception) {
            val message = e.message ?: "Error deleting page"
            AppLogHolder.logger?.logError("GridViewModel", message)
            false
        }
        isBusyState.value = false
        return deleted
    }

    /**
     * Null, before initViewModel or any page change, counts as page 0.
     */
    fun getPageIndex(): Int = pageIndexState.value ?: 0

    fun getPageCount(): Int = gridViewState.numPages.value

    /**
     * Counts filled cells only. With 20 cells per page and the current page 1, indices 20 to 39
     * are counted, since 33 / 20 = 1.
     */
    fun countCellsOnPage(): Int {
        val numCells = gridViewState.gridInfo.rowsCount * gridViewState.gridInfo.columnsPerPage
        val pageIndex = pageIndexState.value ?: 0
        return gridViewState.items.value.count { it.index / numCells == pageIndex }
    }

    /**
     * Position within its own page: 33 % 20 = 13.
     */
    fun getPositionInPage(itemIndex: Int): Int {
        val numCells = gridViewState.gridInfo.rowsCount * gridViewState.gridInfo.columnsPerPage
        return itemIndex % numCells
    }

    /** The action sheet was closed without a choice. */
    fun onBottomSheetCollapsed() {
        // Rebuilds the sheet state with the same category and items and the same true flag that
        // setActionSheetLoading sets.
        val viewState = gridViewState.bottomSheetViewState.value
        gridViewState.bottomSheetViewState.value = BottomSheetViewState(viewState.category, viewState.items, true)
    }

    fun onBottomSheetActionClicked(actionItem: GridItem) = onActionItemTap(actionItem)

    /**
     * Both closing paths only clear the dialog kind; nothing is deleted.
     */
    fun onDeleteConfirmDialogNegativeButtonTap() = resetDialogType()

    fun onDeleteConfirmDialogRequestDismiss() = resetDialogType()

    /** Stops following the grid this screen shows; the main grid follows the active grid for good. */
    open fun removeGridObserver() {}

    /**
     * The observer is removed when the ViewModel is cleared; the base removeGridObserver does
     * nothing, so only subclasses that override it stop observing here.
     */
    override fun onCleared() {
        removeGridObserver()
    }

    companion object
}
