package app.eltabex

import androidx.compose.ui.graphics.Color
import app.theme.ThemeColors

// The connect-with-VM screen's colours in the theme's palette.
internal val ThemeColors.colorButtonBackground: Color get() = colorRoyalBlue
internal val ThemeColors.colorVersionText: Color get() = colorSteel
