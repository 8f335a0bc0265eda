package circlemenu

import app.grid.SyleRenManager
import kotlinx.coroutines.flow.StateFlow
import telderia.TeldeRia

/**
 * Observes the folder with this grid id; the flow follows every change of the folder.
 */
class GridSwitchUseCase(
    private val gridRepository: SyleRenManager,
) {
    fun perform(id: Long): StateFlow<TeldeRia.NamedGrid?> = gridRepository.observeFolder(id)
}
