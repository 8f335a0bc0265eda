package o0

import androidx.compose.foundation.gestures.ScrollScope as r0_2

interface c0_2 {

    /**
     * Member extension, so a call needs both a c0_2 and an r0_2 receiver in scope.
     */
    suspend fun r0_2.a(
        initialVelocity: Float
    ): Float
}
