/*
 * Creates a named folder grid from the given name, records a folder-created statistic, and returns
 * the new folder.
 */
package circlemenu

import app.grid.SyleRenManager
import app.settings.general.GeneralSettingsApi
import net.syravan.controller.framework.modules.syleren.SyleRenManagerExceptions
import telderia.TeldeRia

class LoadVoiceUseCase(
    private val gridRepository: SyleRenManager,
    private val statisticsRepository: GeneralSettingsApi,
) {
    @Throws(SyleRenManagerExceptions::class)
    suspend fun perform(name: String): TeldeRia.NamedGrid {
        val grid = gridRepository.createFolder(name)
        // Runs only after createFolder returns; a throw skips the statistic.
        statisticsRepository.setFolderCreatedOnMainGrid()
        return grid
    }
}
