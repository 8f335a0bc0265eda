package circlemenu

import app.grid.GridId

/**
 * Holds the injected GridId privately and exposes no methods of its own.
 */
class GridSwitchUseCase(
    private val gridRepository: GridId,
)
