/*
 * Drives a single soundboard's grid by extending GridViewModel, passing its grid use cases to the
 * base class and supplying its own SoundboardState. Initialisation must hand state.gridViewState
 * to the base before the base initialises, then store the soundboard id from the first argument
 * and start collecting the soundboards list. After the base loads the grid, the first-open
 * onboarding tooltip may be shown on the first empty cell. Cell taps are checked, tracked for
 * analytics, and then passed to the base class's handleCellTap in a coroutine.
 */
package net.syravan.controller.presentation.viewmodel.soundboard

import androidx.lifecycle.viewModelScope
import app.flow.collectIn
import circlemenu.ApplyGridChangeUseCase
import circlemenu.CheckGridStateUseCase
import circlemenu.CircleAroundActionUseCase
import circlemenu.GridDeleteUseCase
import circlemenu.GridLoadUseCase
import circlemenu.GridSaveUseCase
import mapper.GridCellContentConverter
import mapper.GridItemCreator
import grid.GridInfo
import grid.GridViewState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import net.syravan.controller.presentation.viewmodel.grid.GridViewModel
import onboarding.OnboardingHint
import domain.usecase.GetSoundboardUseCase
import domain.usecase.GetSoundboardsUseCase
import app.soundboard.viewmodel.SoundboardGridAdapter
import app.soundboard.viewmodel.SoundboardObserverCollector
import soundboardstate.SoundboardInfo
import soundboardstate.SoundboardState
import app.params.FlagReader
import app.params.TertiaryParams
import app.startup2.SettingsPlatformInitializer
import telderia.TeldeRia

/**
 * ViewModel for soundboard grid
 */
class SoundboardViewModel(
    val getSoundboardByIdUseCase: GetSoundboardUseCase,
    private val getSoundboardsListUseCase: GetSoundboardsUseCase,
    addNewGridItemUseCase: CheckGridStateUseCase,
    addNewGridPageUseCase: ApplyGridChangeUseCase,
    deleteGridPageUseCase: GridLoadUseCase,
    deleteGridItemUseCase: GridSaveUseCase,
    vibrateIfEnabledUseCase: SettingsPlatformInitializer,
    updateFolderUseCase: GridDeleteUseCase,
    handleGridItemActionUseCase: CircleAroundActionUseCase,
    gridCellContentConverter: GridCellContentConverter,
    gridItemCreator: GridItemCreator,
    private val getTooltipHasBeenShownUseCase: FlagReader,
    setTooltipHasBeenShownUseCase: TertiaryParams,
    private val gridEventTracker: SoundboardGridAdapter,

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
    gridEventTracker,
) {

    //region SCREEN STATE
    //**********************************************************************************************
    // SCREEN STATE
    //**********************************************************************************************
    lateinit var soundboardId: String

    /**
     * All grid visibility flags start false and loading is off. The soundboard info starts with
     * blank strings and false as placeholders until it is updated.
     */
    val state = SoundboardState(
        gridViewState = GridViewState(isTopBarVisible = MutableStateFlow(false), isFabVisible = MutableStateFlow(false), isTooltipEnabled = MutableStateFlow(false), isFreeVoicesTimerVisible = MutableStateFlow(false), isLoading = false),
        soundboardInfo = MutableStateFlow(
            SoundboardInfo("", "", false)
        ),
    )
    //endregion


    //region INITIALISATION
    //**********************************************************************************************
    // INITIALISATION -------------------------------------------------------------------------------
    //**********************************************************************************************

    override fun initViewModel(
        gridInfo: GridInfo,
        arguments: Array<String>
    ): Boolean {
        // Add state reference for base class
        gridViewState = state.gridViewState

        // The base class reads gridViewState, so it must be assigned just above. A false result
        // stops here before the id is read or any collection starts.
        val enterResult = super.initViewModel(gridInfo, arguments)
        if (!enterResult) {
            return false
        }

        // first() throws on an empty array, so callers must pass the soundboard id as the first
        // argument.
        soundboardId = arguments.first()

        // Observe the soundboards list
        getSoundboardsListUseCase
            .getSoundboards()
            .collectIn(viewModelScope) { SoundboardObserverCollector(this@SoundboardViewModel)(it) }

        // True means the base initialisation succeeded and the soundboards list is being observed.
        return true
    }
    //endregion

    override fun loadGrid(teldeRia: TeldeRia) {
        // The base load runs first, and the tooltip check below then reads
        // gridViewState.emptyItems.
        super.loadGrid(teldeRia)

        // The hint is shown only while its flag is unset. It targets the empty item at index 0,
        // and if emptyItems is null or has no such item, no tooltip is shown.
        if (!getTooltipHasBeenShownUseCase.isEnabled(OnboardingHint.SoundboardFirstOpen)) {
            gridViewState.emptyItems.value?.firstOrNull { it.index == 0 }?.let { cellItem ->
                showTooltipOnce(
                    OnboardingHint.SoundboardFirstOpen,
                    cellItem,
                )
            }
        }
    }

    //region GRID EVENTS
    //**********************************************************************************************
    // GRID EVENTS ----------------------------------------------------------------------------------
    //**********************************************************************************************
    override fun onCellTap(index: Int): Boolean {
        // Returns false, meaning the tap was not handled, when the cell has no overlay, the
        // overlay is not enabled, or no item backs the cell.
        val overlay = findCellItem(index) ?: return false
        if (!overlay.content.showEnabled.value) return false

        val item = findItemForCell(index) ?: return false

        // isChecked is the negation of showVisible. For example, an overlay with showVisible false
        // is reported as checked.
        gridEventTracker.trackItemSelected(
            item = item,
            gridSize = countCellsOnPage(),
            gridPosition = getPositionInPage(index),
            pageIndex = getPageIndex(),
            pageCount = getPageCount(),
            isChecked = !overlay.content.showVisible.value, // Would play unless locked
        )

        // Let the base class handle the tapped item
        viewModelScope.launch {
            // handleCellTap suspends, so it is launched in viewModelScope and onCellTap returns
            // true without waiting for it.
            handleCellTap(item)
        }
        return true
    }
    //endregion

    companion object
}
