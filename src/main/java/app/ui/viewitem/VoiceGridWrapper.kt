package app.ui.viewitem

import androidx.compose.runtime.Composable
import uj.VoiceItem

/**
 * Passes voices and the click callback to VoiceGroupList unchanged.
 */
@Composable
fun VoiceGridWrapper(voices: List<VoiceItem>, onItemClicked: (String) -> Unit) {
    VoiceGroupList(
        items = voices,
        onItemClicked = onItemClicked
    )
}
