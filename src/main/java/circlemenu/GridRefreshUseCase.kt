package circlemenu

import app.grid.SyleRenManager
import kotlinx.coroutines.flow.StateFlow
import telderia.TeldeRia

/**
 * The active grid for the desktop's licence; null while the desktop data is not ready.
 */
class GridRefreshUseCase(
    private val gridRepository: SyleRenManager,
) {
    fun perform(): StateFlow<TeldeRia?> = gridRepository.observeGrids()
}
