package app.ui.main

import androidx.compose.runtime.staticCompositionLocalOf
import ui.tooltip.TooltipViewModel

/**
 * The hint balloons' view model, provided around the navigation graph for every screen.
 */
val LocalTooltipViewModel = staticCompositionLocalOf<TooltipViewModel> { error("LocalTooltipViewModel is not provided") }
