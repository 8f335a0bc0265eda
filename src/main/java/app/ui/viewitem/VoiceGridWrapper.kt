/*
 * Forwards the voice list and click callback to VoiceGroupList, adding no layout.
 */
package app.ui.viewitem

import androidx.compose.runtime.Composable
import voices.VoiceItem

@Composable
fun VoiceGridWrapper(voices: List<VoiceItem>, onItemClicked: (String) -> Unit) {
    VoiceGroupList(
        voices = voices,
        onItemClicked = onItemClicked
    )
}
