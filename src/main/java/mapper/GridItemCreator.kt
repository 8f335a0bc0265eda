package mapper

import grid.GridEvent
import telderia.TeldeRiaItem
import telderia.TeldeRiaItemPosition
import telderia.TeldeRiaPage

/**
 * Builds the grid item an add screen asked for, placed at position on page: a voice, sound or
 * soundboard by id, a new folder by name, or one of the eight actions.
 */
interface GridItemCreator {
    suspend fun create(position: TeldeRiaItemPosition, page: TeldeRiaPage, type: GridEvent, args: Array<String>): TeldeRiaItem
}
