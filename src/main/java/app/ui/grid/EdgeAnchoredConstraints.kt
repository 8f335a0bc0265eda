package app.ui.grid

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Places the item between the end of [prev] and the start of [next], spanning the parent's height.
 */
class EdgeAnchoredConstraints(
    val prev: ConstrainedLayoutReference,
    val next: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    /**
     * Both dimensions use fillToConstraints. The width is exactly the gap between prev's end and
     * next's start, and the height is the parent's.
     */
    override fun invoke(p: ConstrainScope) {
        p.top.linkTo(p.parent.top)
        p.bottom.linkTo(p.parent.bottom)
        p.start.linkTo(prev.end)
        p.end.linkTo(next.start)
        p.height = Dimension.fillToConstraints
        p.width = Dimension.fillToConstraints
    }
}
