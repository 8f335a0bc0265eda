package app.theme

import y7.ColorFactory

/**
 * Every ColorFactory.of call runs once, on first access, including the discarded init entries.
 */
object ThemeColors {
    /**
     * Literals above Int.MAX_VALUE, like 4278247137, are Long in Kotlin, so of gets Long.
     */
    val colorDeepBlue: Long = ColorFactory.of(4278247137)
    val colorRoyalBlue: Long = ColorFactory.of(4278255606)
    val colorOffWhite: Long = ColorFactory.of(4294704123)
    val colorForest: Long = ColorFactory.of(4280164387)
    val colorTeal: Long = ColorFactory.of(4281875004)
    val colorOcean: Long = ColorFactory.of(4280822317)
    val colorIndigo: Long = ColorFactory.of(4283585622)
    val colorMint: Long = ColorFactory.of(4281480247)
    val colorViolet: Long = ColorFactory.of(4285624948)
    val colorPeach: Long = ColorFactory.of(4287072394)
    val colorLavender: Long = ColorFactory.of(4283585366)
    val colorSteel: Long = ColorFactory.of(4285361777)
    val colorSkyTint: Long = ColorFactory.of(4286054528)
    val colorSlateTint: Long = ColorFactory.of(4283826272)
    val colorAmber: Long = ColorFactory.of(4293430015)
    val colorRose: Long = ColorFactory.of(4290164664)

    // Palette entries that are built but not kept
    init {
        ColorFactory.of(4292411388)
        ColorFactory.of(4278202168)
        ColorFactory.of(4278962736)
        ColorFactory.of(4283822626)
        ColorFactory.of(4288280952)
        ColorFactory.of(4292359185)
        ColorFactory.of(4294928192)
        ColorFactory.of(4294944399)
        ColorFactory.of(4291373549)
        ColorFactory.of(4294887167)
        ColorFactory.of(4294878976)
        ColorFactory.of(4294956825)
        ColorFactory.of(4294833819)
        ColorFactory.of(4278190080)
        ColorFactory.of(4282335299)
        ColorFactory.of(4287401359)
    }
}
