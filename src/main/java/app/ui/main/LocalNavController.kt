package app.ui.main

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NavHostController

/**
 * The navigation host's controller, provided around the navigation graph for every screen.
 */
val LocalNavController = staticCompositionLocalOf<NavHostController> { error("LocalNavController is not provided") }
