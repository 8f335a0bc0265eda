package mapper

import app.gridcell.GridCellContent
import kotlinx.coroutines.CoroutineScope
import telderia.TeldeRiaItem

/**
 * Turns a grid item into what its cell shows; live states are kept up to date in the given scope.
 */
interface GridCellContentConverter {
    fun toPresentationItem(item: TeldeRiaItem, listener: CoroutineScope): GridCellContent
}
