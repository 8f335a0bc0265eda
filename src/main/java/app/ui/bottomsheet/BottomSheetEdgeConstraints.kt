/*
 * Constraint block that pins an element to the parent's top, bottom and end, stretching it to full
 * height while its width follows its own content.
 */
package app.ui.bottomsheet

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object BottomSheetEdgeConstraints : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
            height = Dimension.fillToConstraints
            width = Dimension.wrapContent
        }
    }
}
