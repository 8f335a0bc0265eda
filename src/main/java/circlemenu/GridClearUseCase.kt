package circlemenu

import app.grid.SyleRenManager
import telderia.TeldeRiaItem

/**
 * Finds an item of the active grid's own pages by id; null when none matches.
 */
class GridClearUseCase(
    private val gridRepository: SyleRenManager,
) {
    fun perform(id: Long): TeldeRiaItem? = gridRepository.getItem(id)
}
