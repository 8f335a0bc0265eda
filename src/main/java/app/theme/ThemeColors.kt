package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Every Color call runs once, on first access, including the discarded init entries.
 */
object ThemeColors {
    /**
     * Literals above Int.MAX_VALUE, like 4278247137, are Long in Kotlin: ARGB with alpha 0xFF.
     */
    val colorDeepBlue: Color = Color(4278247137)
    val colorRoyalBlue: Color = Color(4278255606)
    val colorOffWhite: Color = Color(4294704123)
    val colorForest: Color = Color(4280164387)
    val colorTeal: Color = Color(4281875004)
    val colorOcean: Color = Color(4280822317)
    val colorIndigo: Color = Color(4283585622)
    val colorMint: Color = Color(4281480247)
    val colorViolet: Color = Color(4285624948)
    val colorPeach: Color = Color(4287072394)
    val colorLavender: Color = Color(4283585366)
    val colorSteel: Color = Color(4285361777)
    val colorSkyTint: Color = Color(4286054528)
    val colorSlateTint: Color = Color(4283826272)
    val colorAmber: Color = Color(4293430015)
    val colorRose: Color = Color(4290164664)

    // Palette entries that are built but not kept
    init {
        Color(4292411388)
        Color(4278202168)
        Color(4278962736)
        Color(4283822626)
        Color(4288280952)
        Color(4292359185)
        Color(4294928192)
        Color(4294944399)
        Color(4291373549)
        Color(4294887167)
        Color(4294878976)
        Color(4294956825)
        Color(4294833819)
        Color(4278190080)
        Color(4282335299)
        Color(4287401359)
    }
}
