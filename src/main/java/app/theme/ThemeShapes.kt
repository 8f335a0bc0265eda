package app.theme

import v0.Corner
import y0.Shapes

object ThemeShapes {
    /**
     * Two 4f rounded corners, then a square 0f one; order follows Shapes' parameters.
     */
    val defaultShapes: Shapes =
        Shapes(Corner.rounded(4.0f), Corner.rounded(4.0f), Corner.rounded(0.0f))
}
