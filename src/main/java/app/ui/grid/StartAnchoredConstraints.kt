/*
 * Pins an item to the parent's start and full height, letting its width follow its content.
 */
package app.ui.grid

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

val StartAnchoredConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
    start.linkTo(parent.start)
    height = Dimension.fillToConstraints
    width = Dimension.wrapContent
}
