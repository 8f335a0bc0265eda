/*
 * Restart lambda that calls BottomSheetItem again for the captured item and click handler, with
 * the stored flags' lowest bit set; the flags passed in are ignored.
 */
package app.ui.bottomsheet

import androidx.compose.runtime.Composer
import grid.GridItem as GridBottomSheetActionItem

class GridBottomSheetItemLambda(
    private val item: GridBottomSheetActionItem,
    private val onClick: (GridBottomSheetActionItem) -> Unit,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        BottomSheetItem(item, onClick, composer, changed or 1)
    }
}
