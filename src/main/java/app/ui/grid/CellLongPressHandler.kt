/*
 * A long press stores the cell index as selected, updates the action items from the item found for
 * that cell, then calls the vibration use case.
 */
package app.ui.grid

import net.syravan.controller.presentation.viewmodel.grid.MainGridViewModel

class CellLongPressHandler(
    private val gridViewState: MainGridViewModel,
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        gridViewState.selectedCellIndex = index
        gridViewState.updateActionItems(gridViewState.findItemForCell(index))
        gridViewState.vibrateIfEnabledUseCase.initIfEnabled()
    }
}
