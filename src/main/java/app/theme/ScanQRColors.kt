package app.theme

import androidx.compose.ui.graphics.Color

/** The scan screen's top bar. */
val TopBarBackgroundColor: Color get() = ThemeColors.colorOcean

/** The scan screen's message banner above the camera. */
val MessageBackgroundColor: Color get() = ThemeColors.colorDeepBlue
