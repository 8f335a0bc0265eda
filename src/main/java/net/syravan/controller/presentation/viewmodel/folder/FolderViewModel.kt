package net.syravan.controller.presentation.viewmodel.folder

import androidx.lifecycle.viewModelScope
import app.flow.collectIn
import app.presentation.folder.FolderScreenViewState
import grid.GridCellWithContentViewState
import grid.GridInfo
import grid.GridItem
import grid.NewGridItem
import app.gridcell.GridCellViewState
import mapper.GridCellContentConverter
import mapper.GridItemCreator
import app.folder.viewmodel.FolderGridChangeCollector
import analytics.events.GridEventTracker
import gridusecase.AddNewGridItemUseCase
import gridusecase.AddNewGridPageUseCase
import gridusecase.DeleteGridItemUseCase
import gridusecase.DeleteGridPageUseCase
import gridusecase.HandleGridItemActionUseCase
import gridusecase.ObserveFolderGridUseCase
import gridusecase.RemoveFolderGridObserverUseCase
import gridusecase.UpdateFolderUseCase
import net.syravan.controller.presentation.viewmodel.grid.GridViewModel
import onboarding.OnboardingHint
import tooltip.GetTooltipHasBeenShownUseCase
import tooltip.SetTooltipHasBeenShownUseCase
import vibration.VibrateIfEnabledUseCase
import telderia.TeldeRia
import telderia.TeldeRiaItem
import kotlinx.coroutines.flow.StateFlow

class FolderViewModel(
    addNewGridItemUseCase: AddNewGridItemUseCase,
    addNewGridPageUseCase: AddNewGridPageUseCase,
    deleteGridPageUseCase: DeleteGridPageUseCase,
    deleteGridItemUseCase: DeleteGridItemUseCase,
    vibrateIfEnabledUseCase: VibrateIfEnabledUseCase,
    updateFolderUseCase: UpdateFolderUseCase,
    private val observeFolderGridUseCase: ObserveFolderGridUseCase,
    private val removeFolderGridObserverUseCase: RemoveFolderGridObserverUseCase,
    handleGridItemActionUseCase: HandleGridItemActionUseCase,
    gridCellContentConverter: GridCellContentConverter,
    gridItemCreator: GridItemCreator,
    private val getTooltipHasBeenShownUseCase: GetTooltipHasBeenShownUseCase,
    setTooltipHasBeenShownUseCase: SetTooltipHasBeenShownUseCase,
    private val eventTracker: GridEventTracker
) : GridViewModel(
    addNewGridItemUseCase,
    addNewGridPageUseCase,
    deleteGridPageUseCase,
    deleteGridItemUseCase,
    vibrateIfEnabledUseCase,
    updateFolderUseCase,
    handleGridItemActionUseCase,
    gridCellContentConverter,
    gridItemCreator,
    getTooltipHasBeenShownUseCase,
    setTooltipHasBeenShownUseCase,
    eventTracker
) {
    companion object

    private val defaultUiState: FolderScreenViewState = FolderScreenViewState()

    /**
     * Stays 0 until init succeeds, so removeGridObserver before that removes the observer for id
     * 0.
     */
    private var folderId = 0L
    /**
     * Reading this before a successful initViewModel throws, since only that method assigns it.
     */
    lateinit var gridFlow: StateFlow<TeldeRia.NamedGrid>

    override fun initViewModel(gridInfo: GridInfo?, arguments: Array<String>): Boolean {
        // Reset to the default state before super runs, so the view shows the default even if init
        // fails and returns false.
        setGridViewState(defaultUiState.gridViewState)
        if (!super.initViewModel(gridInfo, arguments)) return false

        // The first argument must be the numeric folder id; an empty array or non-numeric text
        // throws here.
        folderId = arguments.first().toLong()
        gridFlow = observeFolderGridUseCase.repository.observeFolderGrid(folderId)

        gridFlow.collectIn(viewModelScope, FolderGridChangeCollector(this))

        return true
    }

    override fun removeGridObserver() {
        // Must use the same folderId that was passed to observeFolderGrid in initViewModel.
        removeFolderGridObserverUseCase.repository.removeFolderGridObserver(folderId)
    }

    // Audio content is not offered as an action item inside a folder
    override fun getDefaultActionItems(): List<GridItem> {
        return super.getDefaultActionItems()
            .filter { it != GridItem.ContentItem.AudioContent }
    }

    override fun updateCellsAndItems(
        cells: Set<GridCellViewState>,
        items: Set<GridCellWithContentViewState>
    ) {
        super.updateCellsAndItems(cells, items)
        val hint = OnboardingHint.FolderNoItems
        // An empty folder shows its hint once, anchored on the first cell
        if (cells.isNotEmpty() && items.isEmpty() && !getTooltipHasBeenShownUseCase.isEnabled(hint)) {
            // Throws if the cells are non-empty but none has index 0.
            val firstCell = cells.first { it.index == 0 }
            showTooltipOnce(hint, firstCell)
        }
    }

    override fun onActionItemTap(actionItem: GridItem) {
        super.onActionItemTap(actionItem)
        // Super always runs first; tracking is skipped when no cell is selected.
        val selectedCellIndex = selectedCellIndex ?: return
        val item = findItemForCell(selectedCellIndex)
        eventTracker.trackItemAction(
            item = actionItem,
            targetItem = item,
            numItems = countCellsOnPage(),
            pageNumber = getPageIndex(),
            totalPages = getPageCount()
        )
    }

    override suspend fun addItemSuspend(
        cellIndex: Int,
        newItem: NewGridItem,
        args: Array<String>
    ): TeldeRiaItem {
        // The event is tracked only after the add returns; if super throws, nothing is tracked.
        return super.addItemSuspend(cellIndex, newItem, args).also {
            eventTracker.trackElementAdded(
                newItem = newItem,
                addedItem = it,
                numItems = countCellsOnPage(),
                itemIndex = getPositionInPage(cellIndex),
                pageNumber = getPageIndex(),
                totalPages = getPageCount()
            )
        }
    }
}
