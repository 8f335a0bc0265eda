/*
 * Adds screen-level state and analytics to the shared grid behaviour it inherits from
 * GridViewModel. Each override runs the base implementation first. It then reads the selected
 * cell, the current page and the page count, and sends an analytics event through eventTracker.
 * uiState is built once from flows tied to viewModelScope: connection status for the top bar, busy
 * and page flows for visibility, and a formatted countdown for the free-voices timer.
 * initViewModel wires uiState's grid state into the base class before starting collection of the
 * active grid and the license state. updateCellsAndItems refreshes the timer flag on every grid
 * update.
 */
package net.syravan.controller.presentation.viewmodel.grid

import analytics.events.ActionEventProperties as ActionDeleteConfirmedProperties
import analytics.events.ActionNameEventProperties as ActionDeleteModalProperties
import analytics.events.activeProfileObserver
import analytics.events.FolderEventProperties as FolderDeleteConfirmedProperties
import analytics.events.FolderItemEventProperties as FolderDeleteModalProperties
import analytics.events.GridScreenTracker
import analytics.events.MenuEventProperties
import analytics.events.ProStatusChangeCoroutine
import analytics.events.SoundEventProperties as SoundDeleteConfirmedProperties
import analytics.events.SoundboardSoundEventProperties as SoundDeleteModalProperties
import analytics.events.SoundboardProfileEventProperties as SoundboardDeleteConfirmedProperties
import analytics.events.VoiceEventProperties as VoiceDeleteConfirmedProperties
import analytics.events.VoiceInPresetEventProperties as VoiceDeleteModalProperties
import androidx.lifecycle.viewModelScope
import circlemenu.ApplyGridChangeUseCase
import circlemenu.CheckGridStateUseCase
import circlemenu.CircleAroundActionUseCase
import circlemenu.GridDeleteUseCase
import circlemenu.GridLoadUseCase
import circlemenu.GridSaveUseCase
import circlemenu.GridRefreshUseCase as RoomGridItemTypes
import connectionstatus.ConnectionStatus
import connection.ConnectionViewState as ConnectionStatusFlow
import app.desktop.autoconnect.GetStateUseCase
import connection.ConnectionState
import app.devtools.DevToolsActionViewModel
import app.devtools.DevToolsViewModel
import app.duration.DurationFormatter
import app.events2.EventParam
import app.flow.collectIn
import app.flow.combine
import app.flow.mapToMutable
import app.flow.mapToState
import grid.AddItemType
import grid.BottomSheetViewState
import grid.GridCellWithContentViewState
import grid.GridEvent
import grid.GridInfo
import grid.GridItem
import grid.GridScreenViewState
import grid.GridViewState
import app.gridcell.GridCellContent
import app.gridcell.GridCellViewState
import mapper.GridCellContentConverter
import mapper.GridItemCreator
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.MutableStateFlow
import onboarding.OnboardingHint
import app.parameters.viewmodel.ParametersViewModel
import app.params.FlagReader
import app.params.TertiaryParams
import app.log.reporting.ExceptionReporter
import app.startup2.SettingsPlatformInitializer
import ui.AnalyticsEvent
import usecase.ObserveCountUseCase
import usecase.ObserveStateUseCase
import app.vmdata.LicenseType
import telderia.TeldeRiaItem

/**
 * Most constructor arguments go straight to GridViewModel. The unstored ones (connection state,
 * next-roll seconds) are read only while uiState is built. The stored ones are kept for license
 * checks, tooltips, timer formatting and dev tools.
 */
class MainGridViewModel(
    getDesktopConnectionStateUseCase: GetStateUseCase,
    val clearDesktopConnectionParametersUseCase: ParametersViewModel,
    val getLicenseStateUseCase: ObserveStateUseCase,
    getNextFreeVoicesRollSecondsUseCase: ObserveCountUseCase,
    private val getActiveGridUseCase: RoomGridItemTypes,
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
    val shouldShowProDialogByLicenseUseCase: circlemenu.ParametersViewModel,
    private val getFreeVoiceTimerTextUseCase: DurationFormatter,
    private val areDevToolsAvailableUseCase: DevToolsViewModel,
    private val setDevMenuVisibleUseCase: DevToolsActionViewModel,
    val eventTracker: GridScreenTracker,
) : GridViewModel(
    addNewGridItemUseCase = addNewGridItemUseCase,
    addNewGridPageUseCase = addNewGridPageUseCase,
    deleteGridPageUseCase = deleteGridPageUseCase,
    deleteGridItemUseCase = deleteGridItemUseCase,
    vibrateIfEnabledUseCase = vibrateIfEnabledUseCase,
    updateFolderUseCase = updateFolderUseCase,
    handleGridItemActionUseCase = handleGridItemActionUseCase,
    gridCellContentConverter = gridCellContentConverter,
    gridItemCreator = gridItemCreator,
    getTooltipHasBeenShownUseCase = getTooltipHasBeenShownUseCase,
    setTooltipHasBeenShownUseCase = setTooltipHasBeenShownUseCase,
    eventTracker = eventTracker
) {
    // Runs the base update first, so the base state already reflects the new cells and items when
    // the tooltip and timer checks below run.
    override fun updateCellsAndItems(cells: Set<GridCellViewState>, items: Set<GridCellWithContentViewState>) {
        val hint = OnboardingHint.GridNoItems
        super.updateCellsAndItems(cells, items)
        // The empty-grid tooltip is shown once, anchored to the first cell
        if (cells.isNotEmpty() && items.isEmpty() && !getTooltipHasBeenShownUseCase.hasBeenShown(hint)) {
            // The tooltip needs a cell with index 0 as its anchor. If none exists, no tooltip is
            // shown and nothing is recorded, so the check runs again on the next update.
            val firstCell = cells.firstOrNull { it.index == 0 }
            if (firstCell != null) {
                showTooltipOnce(hint, firstCell)
            }
        }
        // The timer shows only for a non-Pro license while the page holds at least one Voice cell.
        // For example, a Free license with one Voice item gives true, and a Pro license gives
        // false whatever the items.
        uiState.showFreeVoicesTimer.value =
            getLicenseStateUseCase.observeState().value != LicenseType.Pro && items.any { it.content is GridCellContent.Voice }
    }

    // Sends one "Deleted Confirm Clicked" event chosen by the kind of item in the selected cell.
    // The base delete runs first. No event is sent when no cell is selected or the cell holds no
    // item.
    override fun onDeleteConfirmDialogPositiveButtonTap() {
        super.onDeleteConfirmDialogPositiveButtonTap()
        val index = selectedCellIndex ?: return
        val item = findItemForCell(index) ?: return
        val currentPage = pageIndex
        val countPages = pageCount
        // The page is reported one-based, so page index 0 of 3 pages gives page "1" and
        // number_of_pages "3".
        val extraEvents = mapOf(
            "page" to "${currentPage + 1}",
            "number_of_pages" to "$countPages",
        )
        when {
            item is TeldeRiaItem.VoiceItem || item is TeldeRiaItem.FreeVoiceSlotItem -> {
                val voice = when (item) {
                    is TeldeRiaItem.VoiceItem -> item.voice
                    is TeldeRiaItem.FreeVoiceSlotItem -> item.voice
                    else -> return
                }
                eventTracker.analytics.sendEvent(
                    AnalyticsEvent(
                        "grid_view",
                        "Voice Item Deleted Confirm Clicked",
                        VoiceDeleteConfirmedProperties(extraEvents, voice, eventTracker)
                    ),
                    "grid_view_Voice Item Deleted Confirm Clicked_voice"
                )
            }

            item is TeldeRiaItem.SoundItem -> {
                val sound = item.sound
                // The sound's soundboard is found by searching every soundboard's sound list; a
                // null list counts as not containing it. If no soundboard holds the sound, the
                // method returns without an event.
                val soundboardProfile = eventTracker.gridRepository.getSoundboards().value.find { soundboardProfile ->
                    soundboardProfile.sounds?.contains(sound) ?: false
                } ?: return
                eventTracker.analytics.sendEvent(
                    AnalyticsEvent(
                        "grid_view",
                        "Sound Item Deleted Confirm Clicked",
                        SoundDeleteConfirmedProperties(extraEvents, sound, soundboardProfile, eventTracker)
                    ),
                    "grid_view_Sound Item Deleted Confirm Clicked_sound"
                )
            }

            item is TeldeRiaItem.SoundboardItem -> {
                eventTracker.analytics.sendEvent(
                    AnalyticsEvent(
                        "grid_view",
                        "SoundBoard Item Deleted Confirm Clicked",
                        SoundboardDeleteConfirmedProperties(extraEvents, eventTracker, item)
                    ),
                    "grid_view_SoundBoard Item Deleted Confirm Clicked_soundboard profile"
                )
            }

            item is TeldeRiaItem.FolderItem -> {
                // Total number of items over all pages of the folder
                val soundCount = Ref.IntRef()
                for (page in item.childGrid.pages) {
                    // The count adds each page's item count; a folder with pages of 3 and 2 items
                    // ends at 5.
                    soundCount.element = page.items.size + soundCount.element
                }
                // Unlike the other delete events, this one passes null as the first AnalyticsEvent
                // argument instead of "grid_view".
                eventTracker.analytics.sendEvent(
                    AnalyticsEvent(
                        null,
                        "Folder Deleted Confirm Clicked",
                        FolderDeleteConfirmedProperties(extraEvents, item, soundCount, eventTracker)
                    ),
                    "grid_view_Folder Deleted Confirm Clicked_folder"
                )
            }

            item is TeldeRiaItem.ActionItem -> {
                // Actions that eventTracker cannot name produce no event.
                val actionName = eventTracker.actionNameOf(item)
                if (actionName != null) {
                    eventTracker.analytics.sendEvent(
                        AnalyticsEvent(
                            "grid_view",
                            "Action Item Deleted Confirm Clicked",
                            ActionDeleteConfirmedProperties(extraEvents, eventTracker, actionName)
                        ),
                        "grid_view_Action Item Deleted Confirm Clicked_action"
                    )
                }
            }
        }
    }

    // gridViewState is set before the base call so that the base initialisation works on this
    // screen's grid state.
    override fun initViewModel(gridData: GridInfo, arguments: Array<String>): Boolean {
        gridViewState = uiState.gridViewState
        // If the base refuses the arguments, this returns false before starting either collection
        // below.
        if (!super.initViewModel(gridData, arguments)) {
            return false
        }

        // Each emission of the active grid is passed to activeProfileObserver for as long as
        // viewModelScope lives.
        getActiveGridUseCase.perform().collectIn(viewModelScope) { activeProfileObserver(it) }

        // License changes are collected for the lifetime of viewModelScope and handled by
        // ProStatusChangeCoroutine, which is given this view model.
        getLicenseStateUseCase.observeState().collectIn(viewModelScope, ProStatusChangeCoroutine(this@MainGridViewModel, null))
        return true
    }

    override fun onActionItemTap(actionItem: GridItem) {
        // Only AudioContent is gated by license; every other item goes straight to the base
        // handling.
        if (actionItem == GridItem.ContentItem.AudioContent) {
            // Free licenses are sent to the Pro screen, Pro licenses get the default handling
            when (getLicenseStateUseCase.observeState().value) {
                // The route template gets its placeholder replaced, giving
                // "GET_PRO?launched_from=folder". No base handling runs for a Free license.
                LicenseType.Free -> uiState.gridViewState.navigateToScreen.value = EventParam(
                    "GET_PRO?launched_from={launched_from}".replace("{launched_from}", "folder")
                )
                // Any license value other than Free or Pro does nothing for this item.
                LicenseType.Pro -> super.onActionItemTap(actionItem)
                else -> Unit
            }
        } else {
            super.onActionItemTap(actionItem)
        }

        // Tracking runs after the tap is handled, whichever license branch was taken. It is
        // skipped only when no cell is selected, and the found item may be null.
        val index = selectedCellIndex ?: return
        eventTracker.trackItemAction(actionItem, findItemForCell(index), countCellsOnPage(), pageIndex, pageCount)
    }

    // Returns false when the base refuses the item or when no selected cell or item exists.
    // Otherwise it returns true, even when the item kind sends no event, so callers see success
    // independent of analytics.
    override fun handleActionItem(actionItem: GridItem): Boolean {
        if (!super.handleActionItem(actionItem)) return false
        val index = selectedCellIndex ?: return false
        val item = findItemForCell(index) ?: return false
        val currentPage = pageIndex
        val countPages = pageCount
        val extraEvents = mapOf(
            "page" to "${currentPage + 1}",
            "number_of_pages" to "$countPages",
        )
        val gui = eventTracker
        when {
            // A VoiceHeader action sends the voice delete-modal event. A cell holding neither kind
            // of voice item returns true with no event.
            actionItem is GridItem.HeaderItem.VoiceHeader -> {
                val voice = when (item) {
                    is TeldeRiaItem.VoiceItem -> item.voice
                    is TeldeRiaItem.FreeVoiceSlotItem -> item.voice
                    else -> return true
                }
                gui.analytics.sendEvent(
                    AnalyticsEvent(
                        "grid_view",
                        "Delete Item Modal View",
                        VoiceDeleteModalProperties(extraEvents, voice, gui)
                    ),
                    "grid_view_Delete Item Modal View_voice"
                )
            }

            // A SoundAdd action expects a SoundItem in the cell. A SoundItem whose soundboard
            // cannot be found returns true without an event.
            actionItem is GridItem.FolderItem.SoundAdd -> {
                if (item is TeldeRiaItem.SoundItem) {
                    val sound = item.sound
                    val soundboardProfile = gui.gridRepository.getSoundboards().value.find { soundboardProfile ->
                        soundboardProfile.sounds?.contains(sound) ?: false
                    } ?: return true
                    gui.analytics.sendEvent(
                        AnalyticsEvent(
                            "grid_view",
                            "Delete Item Modal View",
                            SoundDeleteModalProperties(extraEvents, sound, soundboardProfile, gui)
                        ),
                        "grid_view_Delete Item Modal View_sound"
                    )
                } else {
                    // A mismatch is reported instead of thrown, so the action still counts as
                    // handled.
                    ExceptionReporter.reportError("gridItem is not a TeldeRiaItem.SoundItem and it must be, actual class is ${item::class}")
                }
            }

            // A VoiceSlotAdd action expects a FolderItem, whose item total across all pages goes
            // into the delete-modal event.
            actionItem is GridItem.SlotItem.VoiceSlotAdd -> {
                if (item is TeldeRiaItem.FolderItem) {
                    // Total number of items over all pages of the folder
                    val soundCount = Ref.IntRef()
                    for (page in item.childGrid.pages) {
                        soundCount.element = page.items.size + soundCount.element
                    }
                    gui.analytics.sendEvent(
                        AnalyticsEvent(
                            "grid_view",
                            "Delete Item Modal View",
                            FolderDeleteModalProperties(extraEvents, item, soundCount, gui)
                        ),
                        "grid_view_Delete Item Modal View_folder"
                    )
                }
                else {
                    ExceptionReporter.reportError("gridItem is not a TeldeRiaItem.FolderItem and it must be, actual class is ${item::class}")
                }
            }

            // An ActionGhost action sends the action delete-modal event only when eventTracker can
            // name the action; it passes no tracker, unlike the other modal properties.
            actionItem is GridItem.GhostItem.ActionGhost -> {
                val actionName = gui.actionNameOf(item)
                if (actionName != null) {
                    gui.analytics.sendEvent(
                        AnalyticsEvent(
                            "grid_view",
                            "Delete Item Modal View",
                            ActionDeleteModalProperties(extraEvents, actionName)
                        ),
                        "grid_view_Delete Item Modal View_action"
                    )
                }
            }
        }
        return true
    }

    override fun onPageChanged(pageIndex: Int) {
        super.onPageChanged(pageIndex)
        // Tracks the index received here, which is not necessarily the pageIndex property below,
        // after the base has switched page.
        eventTracker.trackPageViewed(pageIndex)
    }

    // Sends "Menu Viewed" after the base shows the menu. The event key appends the type's name, so
    // Folder gives "grid_view_Menu Viewed_folder".
    override fun showActionItems(addItemType: AddItemType, items: List<GridItem>) {
        super.showActionItems(addItemType, items)
        val gui = eventTracker
        val eventName = when (addItemType) {
            // The generic Add menu returns early, so it sends no event.
            AddItemType.Add -> return
            AddItemType.Voice -> "voice"
            AddItemType.Sound -> "sound"
            AddItemType.Soundboard -> "soundboard profile"
            AddItemType.Folder -> "folder"
            AddItemType.Action -> "action"
        }
        gui.analytics.sendEvent(
            AnalyticsEvent(
                null,
                "Menu Viewed",
                MenuEventProperties(eventName)
            ),
            "grid_view_Menu Viewed_$eventName"
        )
    }

    // The item from the base is tracked even when it is null, and then returned unchanged.
    override suspend fun addItem2(
        position: Int,
        gridEvent: GridEvent,
        items: Array<String>
    ): TeldeRiaItem? {
        val item = super.addItem2(position, gridEvent, items)
        eventTracker.trackElementAdded(
            gridEvent,
            item,
            countCellsOnPage(),
            getPositionInPage(position),
            pageIndex,
            pageCount,
        )
        return item
    }

    // Built while the constructor runs, in declaration order. The flows it derives stay active for
    // as long as viewModelScope does.
    val uiState: GridScreenViewState = run {

        val topBarViewState = ConnectionStatusFlow(
            getDesktopConnectionStateUseCase.state.mapToState(viewModelScope) {
                // CONNECTED maps to CONNECTED and CONNECTING shows as RECONNECTING. Every other
                // state is shown as DISCONNECTED.
                when (it) {
                    ConnectionState.CONNECTED -> ConnectionStatus.CONNECTED
                    ConnectionState.CONNECTING -> ConnectionStatus.RECONNECTING
                    else -> ConnectionStatus.DISCONNECTED
                }
            }
        )

        GridScreenViewState(
            topBarViewState = topBarViewState,
            gridViewState = GridViewState(
                bottomSheetViewState = MutableStateFlow(BottomSheetViewState(null, emptyList(), true)),
                isTopBarVisible = MutableStateFlow(true),
                isFabVisible = isBusyFlow.mapToMutable(viewModelScope) { it.not() },
                isTooltipEnabled = MutableStateFlow(true),
                isFreeVoicesTimerVisible = combine(
                    isBusyFlow,
                    pageIndexFlow,
                    viewModelScope,
                ) { isBusy, index -> isBusy.not() && index != null },
                isLoading = true,
            ),
            showFreeVoicesTimer = MutableStateFlow(false),
            freeVoicesTimerText = getNextFreeVoicesRollSecondsUseCase.observeCount().mapToState(viewModelScope) {
                getFreeVoiceTimerTextUseCase.formatDuration(it)
            },
        )
    }


    /** The folder a delete was asked for; a page delete asks for none. */
    var openedFolder: TeldeRiaItem.FolderItem? = null

    /** The page on show and the number of pages, as the analytics report them. */
    private val pageIndex: Int @JvmName("analyticsPageIndex") get() = getPageIndex()
    // Both getters call the base on every read, so a value captured into a local, as the analytics
    // methods do, holds the state at that moment.
    private val pageCount: Int @JvmName("analyticsPageCount") get() = getPageCount()

    companion object
}
