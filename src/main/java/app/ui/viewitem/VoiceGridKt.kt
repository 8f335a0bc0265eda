package app.ui.viewitem

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import uj.VoiceItem

@Composable
fun VoicesGrid(voicesList: List<VoiceItem>, itemWidth: Float, onItemClicked: (id: String) -> Unit) {
    Row(Modifier.fillMaxWidth()) {
        // Only the first three voices are drawn; extra ones are ignored, and a shorter list leaves
        // the row partly empty.
        for (i in 0..2) {
            if (i < voicesList.size) {
                ItemCardContent(
                    item = voicesList[i],
                    itemWidth = itemWidth,
                    onItemClicked = onItemClicked
                )
            }
        }
    }
}
