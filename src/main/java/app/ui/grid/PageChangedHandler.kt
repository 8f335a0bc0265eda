/*
 * Forwards a changed page index unchanged to the view model's onPageChanged.
 */
package app.ui.grid

import net.syravan.controller.presentation.viewmodel.grid.MainGridViewModel

class PageChangedHandler(
    private val gridViewState: MainGridViewModel,
) : (Int) -> Unit {

    override fun invoke(newPage: Int) {
        gridViewState.onPageChanged(newPage)
    }
}
