package o0

import androidx.compose.foundation.MutatePriority as x1_2
import androidx.compose.foundation.gestures.ScrollScope as r0_2

interface c1_2 {

    fun a(): Boolean

    /**
     * priority defaults to x1_2.Default, and block runs with r0_2 as its receiver.
     */
    suspend fun b(
        priority: x1_2 = x1_2.Default,
        block: suspend r0_2.() -> Unit
    )

    fun c(delta: Float): Float
}
