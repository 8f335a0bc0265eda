package circlemenu

import app.grid.SyleRenManager
import net.syravan.controller.framework.modules.syleren.SyleRenManagerExceptions
import telderia.TeldeRiaItem

/**
 * Deletes an item, and a folder item together with its folder.
 */
class GridSaveUseCase(
    private val gridRepository: SyleRenManager,
) {
    @Throws(SyleRenManagerExceptions::class)
    suspend fun perform(item: TeldeRiaItem): Boolean = gridRepository.deleteItem(item)
}
