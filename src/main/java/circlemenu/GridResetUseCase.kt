package circlemenu

import app.grid.SyleRenManager

/**
 * Stops keeping the folder flow of this grid id; true when there was one.
 */
class GridResetUseCase(
    private val gridRepository: SyleRenManager,
) {
    fun perform(id: Long): Boolean = gridRepository.removeFolderFlow(id)
}
