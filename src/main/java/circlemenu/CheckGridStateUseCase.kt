package circlemenu

import app.grid.GridId
import app.settings.general.GeneralSettingsApi
import net.syravan.controller.framework.modules.syleren.SyleRenManagerExceptions
import telderia.TeldeRia
import telderia.TeldeRiaItem

class CheckGridStateUseCase(
    private val gridRepository: GridId,
    private val statisticsRepository: GeneralSettingsApi,
) {
    @Throws(SyleRenManagerExceptions::class)
    suspend fun perform(gridItem: TeldeRiaItem): Boolean {
        val saved = gridRepository.saveItem(gridItem)
        // Both checks run after the save and are independent, so one item can trigger both calls;
        // a throwing save skips them.
        if (gridItem.page.grid is TeldeRia.NamedGrid) {
            statisticsRepository.performBack()
        }
        // Page index 0 is excluded; only later pages trigger resumeParent.
        if (gridItem.page.index > 0) {
            statisticsRepository.resumeParent()
        }
        return saved
    }
}
