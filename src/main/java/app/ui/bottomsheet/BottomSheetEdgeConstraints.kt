package app.ui.bottomsheet

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Pins the list to top, bottom and end; start is left unlinked.
 */
object BottomSheetEdgeConstraints : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
            height = g3.t_2(g3.q_2.w)
            width = g3.t_2(g3.r_2.w)
        }
    }
}
