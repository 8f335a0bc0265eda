/*
 * Callable object taking a grid cell, composer and flags; it ignores the given flags and renders
 * the cell with 8.
 */
package app.ui.soundboard

import androidx.compose.runtime.Composer
import grid.GridCellWithContentViewState
import app.soundboard.render

object ItemActionLambda : Function3<GridCellWithContentViewState, Composer?, Int, Unit> {
    override fun invoke(
        item: GridCellWithContentViewState,
        composer: Composer?,
        flags: Int
    ) {
        render(item, composer, 8)
    }

}
