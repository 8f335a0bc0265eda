/*
 * Loads the given grid into the view model, or clears the grid when null arrives.
 */
package analytics.events

import net.syravan.controller.presentation.viewmodel.grid.MainGridViewModel
import telderia.TeldeRia

internal fun MainGridViewModel.activeProfileObserver(
    grid: TeldeRia?
){
    if (grid != null) {
        loadGrid(grid)
    } else {
        clearGrid()
    }
}
