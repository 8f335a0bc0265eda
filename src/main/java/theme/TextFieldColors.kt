package theme

import androidx.compose.ui.graphics.Color
import app.theme.ThemeColors

/** The background of the text fields (the add/edit folder screen's name). */
val TextFieldBackground: Color get() = ThemeColors.colorOcean
