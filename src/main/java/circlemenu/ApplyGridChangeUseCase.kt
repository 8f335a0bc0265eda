/*
 * Saves the given page through the grid repository, then records a new-page-created statistic on
 * the settings API.
 */
package circlemenu

import app.grid.SyleRenManager
import app.settings.general.GeneralSettingsApi
import net.syravan.controller.framework.modules.syleren.SyleRenManagerExceptions
import telderia.TeldeRiaPage

class ApplyGridChangeUseCase(
    private val gridRepository: SyleRenManager,
    private val statisticsRepository: GeneralSettingsApi,
) {
    @Throws(SyleRenManagerExceptions::class)
    suspend fun perform(page: TeldeRiaPage) {
        gridRepository.savePage(page)
        // Runs only if savePage did not throw.
        statisticsRepository.setNewPageCreatedOnMainGrid()
    }

}
