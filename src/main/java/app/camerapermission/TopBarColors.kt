package app.camerapermission

import androidx.compose.ui.graphics.Color
import app.theme.ThemeColors

// The top bar's icon colour in the theme's palette.
internal val ThemeColors.colorIconTint: Color get() = colorOffWhite
