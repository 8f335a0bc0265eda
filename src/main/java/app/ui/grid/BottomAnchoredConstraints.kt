/*
 * Pins an item to the parent's end and full height, letting its width follow its content.
 */
package app.ui.grid

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

val BottomAnchoredConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
    end.linkTo(parent.end)
    height = Dimension.fillToConstraints
    width = Dimension.wrapContent
}
