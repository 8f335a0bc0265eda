/*
 * Adds a grid item through the repository, records statistics based on the item's grid and page
 * index, and returns addItem's result.
 */
package circlemenu

import app.grid.SyleRenManager
import app.settings.general.GeneralSettingsApi
import net.syravan.controller.framework.modules.syleren.SyleRenManagerExceptions
import telderia.TeldeRia
import telderia.TeldeRiaItem

class CheckGridStateUseCase(
    private val gridRepository: SyleRenManager,
    private val statisticsRepository: GeneralSettingsApi,
) {
    @Throws(SyleRenManagerExceptions::class)
    suspend fun perform(gridItem: TeldeRiaItem): Boolean {
        val saved = gridRepository.addItem(gridItem)
        // The statistics run after addItem even when it returns false; only a throw from addItem
        // skips them.
        if (gridItem.page.grid is TeldeRia.NamedGrid) {
            statisticsRepository.setElementCreatedInsideFolder()
        }
        // Page index 0 is excluded; only later pages trigger setElementCreatedOnNewPage.
        if (gridItem.page.index > 0) {
            statisticsRepository.setElementCreatedOnNewPage()
        }
        // A false result from addItem is passed through unchanged.
        return saved
    }
}
