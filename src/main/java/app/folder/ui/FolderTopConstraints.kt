/*
 * Constraint block that pins an element to the parent's top edge at full width, letting its height
 * follow its own content.
 */
package app.folder.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object FolderTopConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.run {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            width = Dimension.fillToConstraints
            height = Dimension.wrapContent
        }
    }
}
