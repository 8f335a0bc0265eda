/*
 * Turns an empty-state kind into its message and draws that message as a tooltip sized from pixel
 * values. EmptyStateContent picks a string resource from viewState.type and hands it to
 * EmptyStateMessage. EmptyStateMessage converts the state's pixel width and height, and the
 * caller's horizontal offset, into dp at the current density. It then passes them to
 * TooltipContent. Kinds without a branch draw nothing.
 */
package app.ui.main

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import net.syravan.controller.R

@Composable
fun EmptyStateContent(
    viewState: EmptyViewState,
    offsetX: Int,
) {
    // The branches differ only in the string resource. The soundboard kinds use
    // soundboard-detail-screen strings, FOLDER_NO_ITEMS uses a folder-screen string, and the rest
    // use grid-view strings. Any other type falls to the empty else branch, so nothing is composed
    // for it.
    when (viewState.type) {
        app.ui.main.EmptyViewStateType.FIRST_SOUND_TAPPED -> EmptyStateMessage(viewState, offsetX, R.string.gridView_firstSoundTappedMessage)
        app.ui.main.EmptyViewStateType.FIRST_SOUND_ADDED -> EmptyStateMessage(viewState, offsetX, R.string.gridView_firstSoundAddedMessage)
        app.ui.main.EmptyViewStateType.FIRST_VOICE_TAPPED -> EmptyStateMessage(viewState, offsetX, R.string.gridView_firstVoiceTappedMessage)
        app.ui.main.EmptyViewStateType.FIRST_SOUNDBOARD_ADDED -> EmptyStateMessage(viewState, offsetX, R.string.gridView_firstSoundboardAddedMessage)
        app.ui.main.EmptyViewStateType.FIRST_VOICE_ADDED -> EmptyStateMessage(viewState, offsetX, R.string.gridView_firstVoiceAddedMessage)
        app.ui.main.EmptyViewStateType.FIRST_FOLDER_ADDED -> EmptyStateMessage(viewState, offsetX, R.string.gridView_firstFolderAddedMessage)
        app.ui.main.EmptyViewStateType.FIRST_BEEP_ACTION_ADDED -> EmptyStateMessage(viewState, offsetX, R.string.gridView_firstBeepActionAddedMessage)
        app.ui.main.EmptyViewStateType.FIRST_TOGGLE_MUTE_MIC_ACTION_ADDED -> EmptyStateMessage(viewState, offsetX, R.string.gridView_firstToggleMuteMicActionAddedMessage)
        app.ui.main.EmptyViewStateType.FIRST_TOGGLE_HEAR_MY_VOICE_ACTION_ADDED -> EmptyStateMessage(viewState, offsetX, R.string.gridView_firstToggleHearMyVoiceActionAddedMessage)
        app.ui.main.EmptyViewStateType.FIRST_TOGGLE_VOICE_CHANGER_ACTION_ADDED -> EmptyStateMessage(viewState, offsetX, R.string.gridView_firstToggleVoiceChangerActionAddedMessage)
        app.ui.main.EmptyViewStateType.FIRST_TOGGLE_BACKGROUND_EFFECT_ACTION_ADDED -> EmptyStateMessage(viewState, offsetX, R.string.gridView_firstToggleBackgroundEffectActionAddedMessage)
        app.ui.main.EmptyViewStateType.FIRST_STOP_ALL_SOUNDS_ACTION_ADDED -> EmptyStateMessage(viewState, offsetX, R.string.gridView_firstStopAllSoundsActionAddedMessage)
        app.ui.main.EmptyViewStateType.FIRST_TOGGLE_MUTE_SOUNDS_FOR_ME_ACTION_ADDED -> EmptyStateMessage(viewState, offsetX, R.string.gridView_firstToggleMuteSoundsForMeActionAddedMessage)
        app.ui.main.EmptyViewStateType.FIRST_SET_RANDOM_VOICE_ACTION_ADDED -> EmptyStateMessage(viewState, offsetX, R.string.gridView_firstSetRandomVoiceActionAddedMessage)
        app.ui.main.EmptyViewStateType.FIRST_SOUNDBOARD_OPEN -> EmptyStateMessage(viewState, offsetX, R.string.soundboardDetailScreen_soundboardFirstOpenMessage)
        app.ui.main.EmptyViewStateType.FIRST_SOUNDBOARD_SOUND_TAPPED -> EmptyStateMessage(viewState, offsetX, R.string.soundboardDetailScreen_soundboardFirstSoundTappedMessage)
        app.ui.main.EmptyViewStateType.FREE_VOICES_TIMER_TAP -> EmptyStateMessage(viewState, offsetX, R.string.gridView_freeVoicesTimerTapMessage)
        app.ui.main.EmptyViewStateType.GRID_NO_ITEMS -> EmptyStateMessage(viewState, offsetX, R.string.gridView_gridNoItemsMessage)
        app.ui.main.EmptyViewStateType.FOLDER_NO_ITEMS -> EmptyStateMessage(viewState, offsetX, R.string.folderScreen_gridNoItemsMessage)
        else -> {}
    }
}

@Composable
fun EmptyStateMessage(
    viewState: EmptyViewState,
    offsetX: Int,
    messageRes: Int,
) {
    // The density comes from the composition, so the pixel values convert at the screen's real
    // density. For example, at density 2.0 a width of 300 px becomes 150 dp, and an offsetX of 40
    // px becomes 20 dp.
    val density = LocalDensity.current

    // The focus listener is NoOpAction, whose invoke does nothing, so a focus callback from the
    // tooltip has no effect here.
    TooltipContent(
        width = density.run { viewState.width.toDp() },
        height = density.run { viewState.height.toDp() },
        textRes = messageRes,
        offsetX = density.run { offsetX.toDp() },
        focusListener = NoOpAction,
    )
}
