/*
 * Runs a grid screen for a single folder on top of GridViewModel's shared grid logic.
 * initViewModel must run first, because it is the only place folderId and gridFlow are set. It
 * reads the folder id from the first argument, observes that folder's grid as a StateFlow, and
 * collects it in viewModelScope through a FolderGridChangeCollector. removeGridObserver later
 * stops observation for the same id. The overrides drop audio from the default action items, show
 * a one-time onboarding hint in an empty folder, and report item taps and additions to
 * eventTracker with page counts and positions.
 */
package net.syravan.controller.presentation.viewmodel.folder

import androidx.lifecycle.viewModelScope
import app.flow.collectIn
import app.presentation.folder.FolderScreenViewState
import grid.GridCellWithContentViewState
import grid.GridInfo
import grid.GridItem
import grid.GridEvent as NewGridItem
import app.gridcell.GridCellViewState
import mapper.GridCellContentConverter
import mapper.GridItemCreator
import app.folder.viewmodel.FolderGridChangeCollector
import analytics.events.GridEventTracker
import circlemenu.CheckGridStateUseCase as AddNewGridItemUseCase
import circlemenu.ApplyGridChangeUseCase as AddNewGridPageUseCase
import circlemenu.GridSaveUseCase as DeleteGridItemUseCase
import circlemenu.GridLoadUseCase as DeleteGridPageUseCase
import circlemenu.CircleAroundActionUseCase as HandleGridItemActionUseCase
import circlemenu.GridSwitchUseCase as ObserveFolderGridUseCase
import circlemenu.GridResetUseCase as RemoveFolderGridObserverUseCase
import circlemenu.GridDeleteUseCase as UpdateFolderUseCase
import net.syravan.controller.presentation.viewmodel.grid.GridViewModel
import onboarding.OnboardingHint
import app.params.FlagReader as GetTooltipHasBeenShownUseCase
import app.params.TertiaryParams as SetTooltipHasBeenShownUseCase
import app.startup2.SettingsPlatformInitializer as VibrateIfEnabledUseCase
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
    val eventTracker: GridEventTracker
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

    val defaultUiState: FolderScreenViewState = FolderScreenViewState()

    /**
     * Stays 0 until initViewModel parses the first argument, so removeGridObserver called earlier
     * would pass 0.
     */
    private var folderId = 0L
    /**
     * Reading this before a successful initViewModel throws UninitializedPropertyAccessException,
     * including after super.initViewModel returns false.
     */
    lateinit var gridFlow: StateFlow<TeldeRia.NamedGrid?>

    /** The folder on show, as its grid last reported it. */
    var currentGrid: TeldeRia.NamedGrid? = null

    override fun initViewModel(gridInfo: GridInfo, arguments: Array<String>): Boolean {
        // This is assigned before the base initialization runs, so that call already sees the
        // folder screen's default grid state.
        gridViewState = defaultUiState.gridViewState
        if (!super.initViewModel(gridInfo, arguments)) return false

        // An empty arguments array throws NoSuchElementException, and a non-numeric first argument
        // throws NumberFormatException. For example, "42" becomes folder 42L.
        folderId = arguments.first().toLong()
        gridFlow = observeFolderGridUseCase.perform(folderId)

        gridFlow.collectIn(viewModelScope, FolderGridChangeCollector(this))

        return true
    }

    override fun removeGridObserver() {
        removeFolderGridObserverUseCase.perform(folderId)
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
            // This throws NoSuchElementException if no cell has index 0, even when cells is
            // non-empty.
            val firstCell = cells.first { it.index == 0 }
            showTooltipOnce(hint, firstCell)
        }
    }

    override fun onActionItemTap(actionItem: GridItem) {
        super.onActionItemTap(actionItem)
        // With no selected cell, the base handling still runs but nothing is tracked.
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

    override suspend fun addItem2(
        cellIndex: Int,
        newItem: NewGridItem,
        args: Array<String>
    ): TeldeRiaItem? {
        // also passes the base result through unchanged. Tracking still runs when that result is
        // null, reporting addedItem as null.
        return super.addItem2(cellIndex, newItem, args).also {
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

    companion object
}

/** The folder's analytics, by the names this view model passes them under. */
private fun GridEventTracker.trackItemAction(item: GridItem, targetItem: TeldeRiaItem?, numItems: Int, pageNumber: Int, totalPages: Int) =
    trackItemAction(item, targetItem, numItems, pageNumber, totalPages)

/**
 * Passes the six values on in the order received, so call sites can label them by these parameter
 * names.
 */
private fun GridEventTracker.trackElementAdded(newItem: NewGridItem, addedItem: TeldeRiaItem?, numItems: Int, itemIndex: Int, pageNumber: Int, totalPages: Int) =
    trackElementAdded(newItem, addedItem, numItems, itemIndex, pageNumber, totalPages)
