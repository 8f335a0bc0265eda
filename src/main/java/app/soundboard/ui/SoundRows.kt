/*
 * Places up to three SoundItems side by side in a full-width row, each at the same itemWidth, and
 * forwards the click callback to every one of them.
 */
package app.soundboard.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.soundboard3.SoundItemViewState

@Composable
fun SoundRows(
    sounds: List<SoundItemViewState>,
    itemWidth: Float,
    onItemClick: (String) -> Unit
) {
    val maxSoundsPerRow = 3
    Row(
        modifier = Modifier.fillMaxWidth(1f)
    ) {
        // Only indices below sounds.size are drawn, so a short last row leaves empty space on its
        // right and entries past the third are never shown.
        repeat(maxSoundsPerRow) { soundIndex ->
            if (soundIndex < sounds.size) {
                SoundItem(
                    soundViewState = sounds[soundIndex],
                    width = itemWidth,
                    onItemClick = onItemClick
                )
            }
        }
    }
}
