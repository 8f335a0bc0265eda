package circlemenu

import app.grid.GridId
import app.settings.general.GeneralSettingsApi
import net.syravan.controller.framework.modules.syleren.SyleRenManagerExceptions
import telderia.TeldeRiaPage

class ApplyGridChangeUseCase(
    private val gridRepository: GridId,
    private val statisticsRepository: GeneralSettingsApi,
) {
    @Throws(SyleRenManagerExceptions::class)
    suspend fun perform(page: TeldeRiaPage) {
        gridRepository.savePage(page)
        // Reached only if savePage returns normally; a thrown persistence exception skips this
        // call.
        statisticsRepository.openServer()
    }

}
