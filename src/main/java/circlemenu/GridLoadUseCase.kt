package circlemenu

import app.grid.SyleRenManager
import net.syravan.controller.framework.modules.syleren.SyleRenManagerExceptions
import telderia.TeldeRiaPage

/**
 * Deletes a page with its items; later pages move up one index.
 */
class GridLoadUseCase(
    private val gridRepository: SyleRenManager,
) {
    @Throws(SyleRenManagerExceptions::class)
    suspend fun perform(page: TeldeRiaPage): Boolean = gridRepository.deletePage(page)
}
