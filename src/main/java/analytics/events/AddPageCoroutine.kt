/*
 * Adds an empty page at the end of the grid under a Pro licence, or else asks the UI to open the
 * upgrade screen; nothing happens once five pages exist.
 */
package analytics.events

import app.events2.EventParam
import app.vmdata.LicenseType
import net.syravan.controller.presentation.viewmodel.grid.MainGridViewModel
import telderia.TeldeRiaPage

internal suspend fun MainGridViewModel.addPageCoroutine() {
    // The new page's index equals the current page count, so with 3 pages it gets index 3.
    TeldeRiaPage(
        id = 0L,
        index = uiState.gridViewState.numPages.value,
        items = emptyList()
    ).let { teldeRiaPage ->
        if (uiState.gridViewState.numPages.value >= 5) return
        if (getLicenseStateUseCase.observeState().value == LicenseType.Pro) {
            addPage2(teldeRiaPage)
        } else {
            // The placeholder is replaced, giving "GET_PRO?launched_from=adding page".
            uiState.gridViewState.navigateToScreen.value = EventParam(
                content = "GET_PRO?launched_from={launched_from}".replace("{launched_from}", "adding page")
            )
        }
    }
}
