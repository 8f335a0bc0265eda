// Source form of the theme: app/theme/AppThemeHolder.kt holds it as Compose-compiler output, outside the build.
package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Builds the two colour schemes once. The composable picks one of them and wraps the content in
 * MaterialTheme with the app's type scale and shapes.
 */
object AppThemeHolder {
    /**
     * Built directly with isLight false; the light scheme derives from the same base colours via
     * lightColors.
     */
    val darkThemeColors: Colors =
        Colors(ThemeColors.colorRoyalBlue, ThemeColors.colorRoyalBlue, ThemeColors.colorOffWhite, ThemeColors.colorOffWhite, ThemeColors.colorForest, ThemeColors.colorForest, Color(4291782265), Color.Black, Color.Black, Color.White, Color.White, Color.Black, false)

    /**
     * Arguments are positional: primary, primaryVariant, secondary, secondaryVariant, then
     * background. The other slots keep lightColors' defaults, with isLight true.
     */
    val lightThemeColors: Colors =
        lightColors(ThemeColors.colorRoyalBlue, ThemeColors.colorRoyalBlue, ThemeColors.colorOffWhite, ThemeColors.colorForest, ThemeColors.colorForest)

    /**
     * darkTheme defaults to the system setting. Typography slots not set below, such as h1 to h4,
     * button and overline, keep Material's defaults.
     */
    @Composable
    fun AppThemeContent(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
        val colorScheme: Colors =
            if (darkTheme) darkThemeColors else lightThemeColors
        // Styles are rebuilt each composition.
        val textStyle0: TextStyle = style(ThemeColors.colorOffWhite, 16.sp)
        // This is the only style given an explicit weight. The others pass null, which leaves the
        // weight to the font.
        val textStyle1: TextStyle = style(ThemeColors.colorForest, 14.sp, FontWeight.Normal)
        val textStyle2: TextStyle = style(ThemeColors.colorOffWhite, 20.sp)
        val textStyle3: TextStyle = style(ThemeColors.colorOffWhite, 24.sp)
        val textStyle4: TextStyle = style(ThemeColors.colorSteel, 16.sp)
        val textStyle5: TextStyle = style(ThemeColors.colorRoyalBlue, 14.sp)
        val textStyle6: TextStyle = style(ThemeColors.colorRoyalBlue, 13.sp)

        // Typography slots in order: h5, h6, subtitle1, subtitle2, body1, body2, caption.
        MaterialTheme(
            colorScheme,
            Typography(h5 = textStyle3, h6 = textStyle2, subtitle1 = textStyle4, subtitle2 = textStyle5, body1 = textStyle0, body2 = textStyle1, caption = textStyle6),
            ThemeShapes.defaultShapes,
            content,
        )
    }

    /**
     * Every style shares the 1sp letter spacing set here.
     */
    private fun style(color: Color, size: TextUnit, weight: FontWeight? = null) =
        TextStyle(color = color, fontSize = size, fontWeight = weight, letterSpacing = 1.sp)
}
