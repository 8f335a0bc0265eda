/*
 * Forwards a tapped cell's index unchanged to the view model's onCellTap.
 */
package app.ui.grid

import net.syravan.controller.presentation.viewmodel.grid.MainGridViewModel

class CellTapHandler(
    private val gridViewState: MainGridViewModel,
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        gridViewState.onCellTap(index)
    }
}
