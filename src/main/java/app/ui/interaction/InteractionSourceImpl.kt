/*
 * Implements the mutable source over a single shared flow. Both emit paths write to that flow, and
 * interactions reads from it.
 */
package app.ui.interaction

import androidx.compose.foundation.interaction.Interaction
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class InteractionSourceImpl : MutableInteractionSource {

    /**
     * There is no replay, so collectors see only events emitted after they subscribe. When the 16
     * extra slots fill up, the oldest event is dropped instead of suspending, which lets tryEmit
     * succeed even with a slow collector.
     */
    private val events = MutableSharedFlow<Interaction>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override val interactions: Flow<Interaction> = events

    override fun tryEmit(interaction: Interaction): Boolean {
        return events.tryEmit(interaction)
    }

    override suspend fun emit(interaction: Interaction) {
        events.emit(interaction)
    }
}
