package circlemenu

import app.grid.SyleRenManager
import net.syravan.controller.framework.modules.syleren.SyleRenManagerExceptions
import telderia.TeldeRia

/**
 * Stores a changed folder, such as a new name, and pushes it to the folder's observers.
 */
class GridDeleteUseCase(
    private val gridRepository: SyleRenManager,
) {
    @Throws(SyleRenManagerExceptions::class)
    suspend fun perform(folder: TeldeRia.NamedGrid): Boolean = gridRepository.updateFolder(folder)
}
