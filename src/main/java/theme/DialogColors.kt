package theme

import androidx.compose.ui.graphics.Color
import app.theme.ThemeColors

/** The background of the full-window dialogs (camera permission). */
val DialogBackground: Color get() = ThemeColors.colorForest
