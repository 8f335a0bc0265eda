/*
 * Suspends while collecting the source's interactions. It sets hovered to true while at least one
 * Enter has no matching Exit, and it returns only when the flow ends or the caller is cancelled.
 */
package app.ui.interaction

import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.collect

suspend fun collectIsHoveredAsState(interactionSource: InteractionSource, hovered: MutableState<Boolean>) {
    val hoverInteractions = mutableListOf<HoverInteraction.Enter>()
    interactionSource.interactions.collect { interaction ->
        when (interaction) {
            is HoverInteraction.Enter -> hoverInteractions.add(interaction)
            is HoverInteraction.Exit -> hoverInteractions.remove(interaction.enter)
        }
        hovered.value = hoverInteractions.isNotEmpty()
    }
}
