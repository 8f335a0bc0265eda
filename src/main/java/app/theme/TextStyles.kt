package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object TextStyles {
    /**
     * Colours come from ThemeColors, which initialises on first access.
     */
    val bodySmallStyle: TextStyle =
        TextStyle(
            color = ThemeColors.colorSteel,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.Default,
        )
    /**
     * Unlike bodySmallStyle, it sets a letter spacing of 1sp and a line height of 19sp.
     */
    val bodyLargeStyle: TextStyle =
        TextStyle(
            color = ThemeColors.colorRoyalBlue,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.Default,
            letterSpacing = 1.sp,
            lineHeight = 19.sp,
        )
}
