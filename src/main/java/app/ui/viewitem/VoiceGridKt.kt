package app.ui.viewitem

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import voices.VoiceItem

@Composable
fun VoicesGrid(voicesList: List<VoiceItem>, itemWidth: Float, onItemClicked: (id: String) -> Unit) {
    Row(Modifier.fillMaxWidth()) {
        // Only the first three voices are drawn; extra ones are ignored, and a shorter list leaves
        // the row partly empty.
        for (i in 0..2) {
            if (i < voicesList.size) {
                // The row measures each card against the width still free, so a third of the
                // row is 1/3 of it for the first card, 1/2 for the second and all for the third.
                ItemCardContent(
                    viewState = ItemViewState(voicesList[i]),
                    widthFraction = 1f / (3 - i),
                    onItemClicked = onItemClicked
                )
            }
        }
    }
}
