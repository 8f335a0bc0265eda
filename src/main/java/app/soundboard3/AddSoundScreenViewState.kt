package app.soundboard3

import app.soundboard4.SoundboardListItemViewState
import app.soundboard4.SoundboardListViewState
import app.soundlist.SoundListViewState

/**
 * The add-sound screen's state: the soundboards to pick from, the sounds of the selected one, and
 * which soundboard is selected (null before the list has loaded).
 */
data class AddSoundScreenViewState(
    var soundboardList: SoundboardListViewState,
    var sounds: SoundListViewState,
    var selectedSoundboard: SoundboardListItemViewState? = null,
)
