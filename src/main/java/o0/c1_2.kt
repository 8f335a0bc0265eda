package o0

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope

interface c1_2 {

    fun a(): Boolean

    /**
     * priority defaults to MutatePriority.Default, and block runs with ScrollScope as its receiver.
     */
    suspend fun b(
        priority: MutatePriority = MutatePriority.Default,
        block: suspend ScrollScope.() -> Unit
    )

    fun c(delta: Float): Float
}
