/*
 * Suspends to track press state. Each Press is held until its own Release or Cancel arrives, and
 * pressed is true while any press is still held.
 */
package app.ui.interaction

import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.collect

suspend fun collectIsPressedAsState(interactionSource: InteractionSource, pressed: MutableState<Boolean>) {
    val pressInteractions = mutableListOf<PressInteraction.Press>()
    interactionSource.interactions.collect { interaction ->
        when (interaction) {
            is PressInteraction.Press -> pressInteractions.add(interaction)
            is PressInteraction.Release -> pressInteractions.remove(interaction.press)
            is PressInteraction.Cancel -> pressInteractions.remove(interaction.press)
        }
        pressed.value = pressInteractions.isNotEmpty()
    }
}
