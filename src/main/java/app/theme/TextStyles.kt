package app.theme

import app.codec.SizeUtils
import o2.TextStyle
import t2.FontFamily
import t2.FontWeight

object TextStyles {
    /**
     * Arguments are positional; colours come from ThemeColors, which initialises on first access.
     */
    val bodySmallStyle: TextStyle =
        TextStyle(
            ThemeColors.colorSteel,
            SizeUtils.sp(14),
            FontWeight.normal,
            null,
            FontFamily.defaultFamily,
            0,
            null,
            null,
            0,
        )
    /**
     * Unlike bodySmallStyle, the sixth and ninth arguments are 1sp and 19sp, not 0.
     */
    val bodyLargeStyle: TextStyle =
        TextStyle(
            ThemeColors.colorRoyalBlue,
            SizeUtils.sp(16),
            FontWeight.normal,
            null,
            FontFamily.defaultFamily,
            SizeUtils.sp(1),
            null,
            null,
            SizeUtils.sp(19),
        )
}
