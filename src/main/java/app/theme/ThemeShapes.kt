package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

object ThemeShapes {
    /**
     * Two 4dp rounded corners, then a square 0dp one; order follows Shapes' parameters.
     */
    val defaultShapes: Shapes =
        Shapes(RoundedCornerShape(4.dp), RoundedCornerShape(4.dp), RoundedCornerShape(0.dp))
}
