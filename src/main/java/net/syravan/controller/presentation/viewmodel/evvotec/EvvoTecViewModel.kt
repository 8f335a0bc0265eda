/*
 * Drives a soundboard picker: it mirrors the use case's soundboards into a sorted list of items
 * carrying Pro and enabled flags, and decides where selecting one navigates. Both the soundboard
 * flow and the license flow feed reduce. Each refresh rebuilds the list from the current snapshot,
 * not from the emitted value. Selecting a board first sends an analytics event, then checks the
 * license and the board's flags to either end the screen with the board id or go back.
 */
package net.syravan.controller.presentation.viewmodel.evvotec

import app.soundboard2.SoundboardItem as EventTracker
import app.soundboard2.NavigationTarget as NavigationEvent
import app.soundboard2.EvvoTecAnalytics as SoundboardAddedEventParams
import app.soundboard2.SoundboardEvent
import app.soundboard2.SoundboardOrderComparator
import androidx.lifecycle.viewModelScope
import base.ActionDispatcher
import domain.usecase.GetSoundboardsUseCase
import app.flow.collectIn
import kotlinx.coroutines.flow.MutableStateFlow
import app.soundboard4.EvvoTecListItemViewState
import app.soundboard4.EvvoTecViewState
import ui.AnalyticsEvent
import usecase.ObserveStateUseCase
import app.vmdata.LicenseType

class EvvoTecViewModel(
    private val getSoundboardsListUseCase: GetSoundboardsUseCase,
    private val getLicenseStateUseCase: ObserveStateUseCase,
    private val eventTracker: EventTracker,
) : ActionDispatcher<EvvoTecViewState, SoundboardEvent, NavigationEvent>() {
    /**
     * Starts empty until the first refresh event fills the items.
     */
    override val state: MutableStateFlow<EvvoTecViewState> =
        MutableStateFlow(EvvoTecViewState(emptyList()))

    init {
        getSoundboardsListUseCase.getSoundboards().collectIn(viewModelScope) { soundboards ->
            dispatch(SoundboardEvent.SoundboardsLoaded(soundboards))
        }
        // The emitted license is not read; Idle only rebuilds the items.
        getLicenseStateUseCase.observeState().collectIn(viewModelScope) { license ->
            dispatch(SoundboardEvent.Idle())
        }
    }

    override suspend fun reduce(event: SoundboardEvent, state: EvvoTecViewState): EvvoTecViewState {
        // Only the refresh events reassign items on this copy; other events return it with the
        // same values.
        val stateCopy = state.copy()

        when (event) {
            SoundboardEvent.Close -> navigate(NavigationEvent.EndScreen(null))
            is SoundboardEvent.SoundboardSelected -> {
                // first throws NoSuchElementException if no current soundboard has this id.
                val soundboard = getSoundboardsListUseCase.getSoundboards().value.first { sb ->
                    sb.id == event.soundboardId
                }

                // Sent before the license check, so every selection is tracked, including those
                // that go Back. The third value is the negation of isCustom (a core board).
                eventTracker.soundboard.sendEvent(
                    AnalyticsEvent(
                        null,
                        "SoundBoard Added",
                        SoundboardAddedEventParams(
                            soundboard.name,
                            soundboard.attributes.requiresPro,
                            soundboard.attributes.isCustom.not(),
                        )
                    ))

                // Without a Pro license only enabled soundboards that don't require Pro can be added
                if (getLicenseStateUseCase.observeState().value != LicenseType.Pro) {
                    // Worked cases without Pro: an enabled board without the Pro requirement ends
                    // the screen with its id, an enabled Pro board goes Back, and a disabled board
                    // goes Back. With Pro, every board ends the screen with its id, whatever its
                    // flags.
                    if (soundboard.attributes.isEnabled) {
                        if (soundboard.attributes.requiresPro) {
                            if (getLicenseStateUseCase.observeState().value == LicenseType.Pro) {
                                navigate(NavigationEvent.EndScreen(soundboard.id))
                            } else {
                                navigate(NavigationEvent.Back)
                            }
                        } else {
                            navigate(NavigationEvent.EndScreen(soundboard.id))
                        }
                    } else {
                        navigate(NavigationEvent.Back)
                    }
                } else {
                    navigate(NavigationEvent.EndScreen(soundboard.id))
                }
            } // end of is SoundboardEvent.SoundboardSelected

            // All three events do the same rebuild from the current snapshot, so the
            // SoundboardsLoaded payload is not used.
            SoundboardEvent.Refresh, is SoundboardEvent.SoundboardsLoaded, is SoundboardEvent.Idle -> {
                val soundboardList = getSoundboardsListUseCase.getSoundboards()
                val sorted = soundboardList.value.sortedWith(SoundboardOrderComparator())
                stateCopy.items = sorted.map { soundboard ->
                    EvvoTecListItemViewState(
                        soundboardId = soundboard.id,
                        soundboardName = soundboard.name,
                        requiresPro = soundboard.attributes.requiresPro,
                        isEnabled = soundboard.attributes.isEnabled,
                    )
                }
            }
        }

        return stateCopy
    }
}
