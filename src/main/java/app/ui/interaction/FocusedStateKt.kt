/*
 * Composable that turns the interaction stream into a focus flag. It keeps the Focus events that
 * have not yet been unfocused and reports true while any remain.
 */
package app.ui.interaction

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import kotlinx.coroutines.flow.collect

@Composable
fun InteractionSource.collectIsFocusedAsState(): State<Boolean> {
    val isFocused = remember { mutableStateOf(false) }
    // The effect is keyed on the receiver, so a different source restarts collection with an empty
    // list.
    LaunchedEffect(this) {
        val focusedInteractions = mutableListOf<FocusInteraction.Focus>()
        interactions.collect { interaction ->
            when (interaction) {
                is FocusInteraction.Focus -> focusedInteractions.add(interaction)
                is FocusInteraction.Unfocus -> focusedInteractions.remove(interaction.focus)
            }
            isFocused.value = focusedInteractions.isNotEmpty()
        }
    }
    return isFocused
}
