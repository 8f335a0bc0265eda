/*
 * Constraint block that stretches an element across the parent's width and vertically between two
 * references: 22 dp below anchorRef and down to contentRef's top.
 */
package app.folder.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class FolderAnchorConstraints(
    private val anchorRef: ConstrainedLayoutReference,
    private val contentRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.run {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // Because both dimensions use fillToConstraints, the element's height is whatever
            // space remains between these two links, so moving either reference resizes it.
            top.linkTo(anchorRef.bottom, margin = 22.dp)
            bottom.linkTo(contentRef.top)
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    }
}
