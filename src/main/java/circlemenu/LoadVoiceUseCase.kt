package circlemenu

import app.grid.GridId
import app.settings.general.GeneralSettingsApi
import net.syravan.controller.framework.modules.syleren.SyleRenManagerExceptions
import telderia.TeldeRia

class LoadVoiceUseCase(
    private val gridRepository: GridId,
    private val statisticsRepository: GeneralSettingsApi,
) {
    @Throws(SyleRenManagerExceptions::class)
    suspend fun perform(name: String): TeldeRia.NamedGrid {
        val grid = gridRepository.createFolder(name)
        // Runs only after createFolder returns; if that throws, this call is skipped and the
        // exception reaches the caller.
        statisticsRepository.childEnd()
        return grid
    }
}
