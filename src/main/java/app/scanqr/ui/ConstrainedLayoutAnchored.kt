package app.scanqr.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// Fills the parent, with the bottom edge held at the top of the given reference
class ConstrainedLayoutAnchored(private val youtubeRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(scope.parent.top)
        // Height is the gap from the parent's top to the reference's top. It is zero when the
        // reference sits at the parent's top.
        scope.bottom.linkTo(youtubeRef.top)
        scope.width = Dimension.fillToConstraints
        scope.height = Dimension.fillToConstraints
    }
}
