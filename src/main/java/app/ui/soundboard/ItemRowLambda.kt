package app.ui.soundboard

import androidx.compose.runtime.Composer
import app.gridcell.GridCellViewState

/**
 * Takes the shape of a composable lambda: the cell, a Composer, and an Int.
 */
object ItemRowLambda : Function3<GridCellViewState, Composer?, Int, Unit> {
    // Draws nothing for the given cell.
    override fun invoke(it: GridCellViewState, composer: Composer?, flags: Int) {}
}
