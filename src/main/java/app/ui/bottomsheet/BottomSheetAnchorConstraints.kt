/*
 * Constraint block that pins an element to the parent's top, bottom and start and ends it at the
 * anchor's start, so it stretches to fill the whole area before the anchor.
 */
package app.ui.bottomsheet

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class BottomSheetAnchorConstraints(private val anchor: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(anchor.start)
            height = Dimension.fillToConstraints
            width = Dimension.fillToConstraints
        }
    }
}
