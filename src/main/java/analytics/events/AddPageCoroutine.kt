package analytics.events

import app.events2.EventParam
import app.vmdata.LicenseType
import net.syravan.controller.presentation.viewmodel.grid.MainGridViewModel
import telderia.TeldeRiaPage

internal suspend fun MainGridViewModel.addPageCoroutine() {
    TeldeRiaPage(
        id = 0L,
        index = uiState.state.pageCount.value,
        items = emptyList()
    ).let { teldeRiaPage ->
        if (uiState.state.pageCount.value >= 5) return
        if (licenseStateUseCase.observeVoiceState().value == LicenseType.Pro) {
            addPage2(teldeRiaPage)
        } else {
            // Non-Pro users get a GET_PRO navigation with launched_from set to "adding page".
            uiState.state.navigationEvent.value = EventParam(
                value = "GET_PRO?launched_from={launched_from}".replace("{launched_from}", "adding page")
            )
        }
    }
}
