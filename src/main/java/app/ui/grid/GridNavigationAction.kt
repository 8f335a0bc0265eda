package app.ui.grid

import androidx.navigation.NavOptionsBuilder

/**
 * Pops the back stack up to the grid destination.
 */
val GridNavigationAction: NavOptionsBuilder.() -> Unit = {
    popUpTo("GRID?voiceId={voiceId}") { inclusive = true }
}
