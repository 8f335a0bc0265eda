/*
 * Gives the settings screens named colour roles as internal extension properties on the shared
 * palette.
 */
package app.ui.settings

import androidx.compose.ui.graphics.Color
import app.theme.ThemeColors

// The settings screens' colour roles in the theme's palette.
internal val ThemeColors.background: Color get() = colorForest
/**
 * secondaryText and colorSectionHeader both read colorSteel, so changing that palette entry
 * changes both.
 */
internal val ThemeColors.secondaryText: Color get() = colorSteel
internal val ThemeColors.divider: Color get() = colorSkyTint
internal val ThemeColors.colorAccent: Color get() = colorRoyalBlue
internal val ThemeColors.colorSectionHeader: Color get() = colorSteel
internal val ThemeColors.colorDialogTitle: Color get() = colorSlateTint
