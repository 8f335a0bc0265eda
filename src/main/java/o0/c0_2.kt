package o0

import androidx.compose.foundation.gestures.ScrollScope

interface c0_2 {

    /**
     * Member extension, so a call needs both a c0_2 and a ScrollScope receiver in scope.
     */
    suspend fun ScrollScope.a(
        initialVelocity: Float
    ): Float
}
