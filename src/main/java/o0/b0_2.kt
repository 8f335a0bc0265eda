package o0

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.DragScope

interface b0_2 {
    /**
     * priority defaults to MutatePriority.Default, and block runs with DragScope as its receiver.
     */
    suspend fun a(
        priority: MutatePriority = MutatePriority.Default,
        block: suspend DragScope.() -> Unit
    )
}
