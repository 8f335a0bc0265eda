/*
 * Drives an add-sound screen: it keeps the soundboard list and the selected board's sounds in a
 * state flow, and turns actions into new state, analytics events and navigation. Changes to the
 * soundboard source dispatch Skip, which rebuilds the list and keeps or picks a selection. Writing
 * a new id to the selection flow dispatches Select, which loads that board's sounds. Choosing a
 * sound weighs the board's Pro requirement, the license and the sound's enabled flag before
 * navigating. All actions are handled in reduce, which works on state.copy().
 */
package net.syravan.controller.presentation.viewmodel.addsound

import analytics.NavigationEvent as AddSoundNavigation
import analytics.EventHolder
import analytics.PlaybackAction
import analytics.SoundboardEventParams as SoundAddedEventParams
import analytics.ProfileEventParams as SoundboardSelectedEventParams
import androidx.lifecycle.viewModelScope
import base.ActionDispatcher
import logging.AppLogHolder
import domain.usecase.GetSoundboardUseCase
import domain.usecase.GetSoundboardsUseCase
import app.flow.collectIn
import kotlinx.coroutines.flow.MutableStateFlow
import app.soundboard4.SoundboardListItemViewState
import app.soundboard4.SoundboardListViewState
import app.soundlist.SoundListViewState
import app.soundboard3.AddSoundScreenViewState
import app.soundboard3.SoundItemViewState
import ui.AnalyticsEvent
import usecase.ObserveStateUseCase
import app.vmdata.LicenseType
import app.vmdata.Soundboard

class AddSoundViewModel(
    private val getSoundboardsListUseCase: GetSoundboardsUseCase,
    private val getSoundboardByIdUseCase: GetSoundboardUseCase,
    private val getLicenseStateUseCase: ObserveStateUseCase,
    eventTracker: EventHolder,
) : ActionDispatcher<AddSoundScreenViewState, PlaybackAction, AddSoundNavigation>() {

    private val eventTracker = eventTracker
    /**
     * The selection is read by PlaySound and Skip. Each write of a new value re-dispatches Select
     * through the init collector; MutableStateFlow skips equal values, so writing the same id
     * again does not reload sounds.
     */
    private var selectedSoundboardId: MutableStateFlow<String?> = MutableStateFlow(null)

    /**
     * This initializer runs before init and loads the list from the current soundboard value.
     * Sounds start empty until a selection exists.
     */
    override val state: MutableStateFlow<AddSoundScreenViewState> = MutableStateFlow(
        AddSoundScreenViewState(
            soundboardList = SoundboardListViewState(items = loadSoundboards()),
            sounds = SoundListViewState(emptyList()),
        )
    )

    init {
        // The emitted list is ignored; Skip re-reads the current value through loadSoundboards.
        getSoundboardsListUseCase.getSoundboards().collectIn(viewModelScope) {
            dispatch(PlaybackAction.Skip)
        }

        // A null selection still dispatches Select, which clears the sound list.
        selectedSoundboardId.collectIn(viewModelScope) { value ->
            dispatch(PlaybackAction.Select(value))
        }
    }

    override suspend fun reduce(action: PlaybackAction, state: AddSoundScreenViewState): AddSoundScreenViewState {
        // Fields are reassigned on this copy and the copy is returned, so the incoming state
        // object's fields stay as they were.
        val newState: AddSoundScreenViewState = state.copy()

        when (action) {
            is PlaybackAction.PlaySound -> {
                val soundId = action.soundId
                val soundboardId = selectedSoundboardId.value
                // With no selection, or an id not in the board, nothing happens, not even the
                // analytics event.
                val soundboard = soundboardId?.let { getSoundboardByIdUseCase.getSoundboard(it) }
                val soundModel = soundboard?.sounds?.firstOrNull { it.id == soundId }
                if (soundboard != null && soundModel != null) {
                    val soundName = soundModel.name
                    val soundboardName = soundboard.name
                    eventTracker.screen?.sendEvent(
                        AnalyticsEvent(null, "Sound Added", SoundAddedEventParams(soundName, soundboardName))
                    )

                    // Sounds that are not enabled on a Pro soundboard need a Pro license
                    if (soundboard.attributes.requiresPro) {
                        // Worked cases on a Pro board: without a Pro license, a disabled sound
                        // dismisses and an enabled one ends with its id. With a Pro license, an
                        // enabled sound ends with its id and a disabled one causes no navigation.
                        if (getLicenseStateUseCase.observeState().value != LicenseType.Pro) {
                            if (!soundModel.attributes.isEnabled) {
                                navigate(AddSoundNavigation.Dismiss)
                            } else {
                                navigate(AddSoundNavigation.EndScreen(soundModel.id))
                            }
                        } else if (soundModel.attributes.isEnabled) {
                            navigate(AddSoundNavigation.EndScreen(soundModel.id))
                        }
                    } else {
                        // On a board without the Pro requirement, a disabled sound causes no
                        // navigation.
                        if (soundModel.attributes.isEnabled) {
                            navigate(AddSoundNavigation.EndScreen(soundModel.id))
                        }
                    }
                }
            }
            is PlaybackAction.PlaySoundboard -> {
                val soundboardId = action.soundboardId
                // first throws NoSuchElementException if the id is not in the current list, so the
                // action must carry an id from the displayed items.
                val soundboardItem = newState.soundboardList.items.first { item ->
                    item.soundboardId == soundboardId
                }
                newState.apply {
                    selectedSoundboard = soundboardItem
                }
                // Writing the id here, rather than loading sounds directly, lets the init
                // collector dispatch Select to fill the sound list.
                selectedSoundboardId.value = soundboardId

                val soundboardName = soundboardItem.soundboardName
                eventTracker.screen?.sendEvent(
                    AnalyticsEvent(
                        null,
                        "SoundBoard Selected",
                        SoundboardSelectedEventParams(soundboardName, soundboardItem.soundboardId)
                    )
                )
            }
            // Reset ends the screen without a sound id.
            PlaybackAction.Reset -> navigate(AddSoundNavigation.EndScreen(null))
            is PlaybackAction.Select -> {
                // A null label gives an empty sound list.
                val sounds = action.label?.let(::loadSounds) ?: emptyList()
                newState.sounds = SoundListViewState(sounds)
            }
            PlaybackAction.Skip -> {
                val soundboardList = SoundboardListViewState(items = loadSoundboards())
                newState.soundboardList = soundboardList

                // Keep the current selection, otherwise select the first soundboard
                val soundboardId = selectedSoundboardId.value
                // With a selection, sounds reload and the selected item is looked up again; it
                // becomes null if that board left the list. Without one, the first board is
                // selected, and writing its id triggers Select to load sounds. An empty list
                // leaves nothing selected.
                soundboardId?.let {
                    newState.sounds = SoundListViewState(loadSounds(it))

                    newState.selectedSoundboard = newState.soundboardList.items.firstOrNull {
                        it.soundboardId == selectedSoundboardId.value
                    }
                } ?: newState.soundboardList.items.firstOrNull()?.let {
                    newState.selectedSoundboard = it
                    selectedSoundboardId.value = it.soundboardId
                }
            }
            // Stop changes no state; it only reports the screen view.
            PlaybackAction.Stop -> {
                eventTracker.screen?.sendEvent(
                    AnalyticsEvent("add_sound", "Screen Viewed"),
                    "Screen Viewed_add_sound"
                )
            }
        }

        return newState
    }

    private fun loadSoundboards(): List<SoundboardListItemViewState> {
        AppLogHolder.logger?.logDebug("AddSoundViewModel", "loadSoundboards()")

        // value is the current snapshot, not a collection of the flow. sortedWith is stable, so
        // boards keep their source order within each group.
        val soundboards =
            getSoundboardsListUseCase.getSoundboards().value.sortedWith(SoundboardComparator())

        return soundboards.map { soundboard ->
            SoundboardListItemViewState(
                soundboardId = soundboard.id,
                soundboardName = soundboard.name,
                requiresPro = soundboard.attributes.requiresPro
            )
        }
    }

    /**
     * Returns an empty list when no board has this id.
     */
    private fun loadSounds(soundboardId: String): List<SoundItemViewState> {
        AppLogHolder.logger?.logDebug("AddSoundViewModel", "loadSounds(soundboardId = $soundboardId)")

        val soundboard = getSoundboardByIdUseCase.getSoundboard(soundboardId)

        val soundBoardSounds = soundboard?.sounds ?: return emptyList()

        return soundBoardSounds.map { soundModel ->
            SoundItemViewState(
                soundId = soundModel.id,
                soundName = soundModel.name,
                soundImage = soundModel.images.defaultUri,
                showDisabled = soundModel.attributes.isCustom,
                showProLabel = !soundModel.attributes.isEnabled,
            )
        }
    }

    /**
     * compareValues on Booleans orders false before true, so boards not needing Pro sort first;
     * for example [Pro A, Free B] becomes [Free B, Pro A].
     */
    class SoundboardComparator : Comparator<Soundboard> {
        override fun compare(a: Soundboard, b: Soundboard): Int = compareValues(a.attributes.requiresPro, b.attributes.requiresPro)
    }

    companion object
}
