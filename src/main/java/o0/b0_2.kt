package o0

import androidx.compose.foundation.MutatePriority as x1_2
import androidx.compose.foundation.gestures.DragScope as m_2

interface b0_2 {
    /**
     * priority defaults to x1_2.Default, and block runs with m_2 as its receiver.
     */
    suspend fun a(
        priority: x1_2 = x1_2.Default,
        block: suspend m_2.() -> Unit
    )
}
