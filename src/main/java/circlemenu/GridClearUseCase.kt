package circlemenu

import app.grid.GridId

/**
 * Holds the injected GridId privately and exposes no methods of its own.
 */
class GridClearUseCase(
    private val gridRepository: GridId,
)
