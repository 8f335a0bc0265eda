/*
 * Interaction source that callers can also push events into, either without suspending or by
 * suspending.
 */
package app.ui.interaction

import androidx.compose.foundation.interaction.Interaction

interface MutableInteractionSource : InteractionSource {

    fun tryEmit(interaction: Interaction): Boolean

    suspend fun emit(interaction: Interaction)
}
