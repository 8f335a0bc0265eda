package soundboardstate

import app.events2.Event
import grid.GridViewState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The soundboard screen: its grid of sounds, the header above it, and the request to leave the
 * screen (the back arrow, or a soundboard the desktop no longer has).
 */
class SoundboardState(
    val gridViewState: GridViewState,
    soundboardInfo: MutableStateFlow<SoundboardInfo>,
) {
    val header: MutableStateFlow<SoundboardInfo> = soundboardInfo
    val navigateBack = MutableStateFlow<Event?>(null)
}

/** The soundboard's id, its name as the title, and whether the PRO tag shows before it. */
data class SoundboardInfo(val id: String, val title: String, val showError: Boolean)
