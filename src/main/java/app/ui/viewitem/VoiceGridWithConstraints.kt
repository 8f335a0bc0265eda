/*
 * Passes the voices to VoicesGrid, deriving the item width from the scope's maximum width in
 * pixels, converted to dp through the current density, then divided by three.
 */
package app.ui.viewitem

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import voices.VoiceItem

@Composable
fun BoxWithConstraintsScope.VoiceGridWithConstraints(voices: List<VoiceItem>, onItemClicked: (id: String) -> Unit) {
    VoicesGrid(
        voicesList = voices,
        // A third of the available width, in dp
        itemWidth = with(LocalDensity.current) { constraints.maxWidth.toDp().value / 3 },
        onItemClicked = onItemClicked
    )
}
