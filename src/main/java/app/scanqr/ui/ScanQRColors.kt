package app.scanqr.ui

import androidx.compose.ui.graphics.Color
import app.theme.ThemeColors

// The scan screen's icon and link colours in the theme's palette.
internal val ThemeColors.iconPrimary: Color get() = colorOffWhite
internal val ThemeColors.link: Color get() = colorRoyalBlue
