package ui.theme

import androidx.compose.ui.graphics.Color
import app.theme.ThemeColors

/**
 * The hint balloon's colours: the accent behind, the dark background colour for its text.
 */
val TooltipBackgroundColor: Color = ThemeColors.colorRoyalBlue
val TooltipTextColor: Color = ThemeColors.colorForest
