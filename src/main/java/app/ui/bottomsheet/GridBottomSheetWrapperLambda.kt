/*
 * Restart lambda that calls BottomSheetItemList again with the captured type, items, modifier,
 * click handler and defaults, setting the lowest bit of the stored flags; the incoming flags go
 * unused.
 */
package app.ui.bottomsheet

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import grid.AddItemType
import grid.GridItem as GridBottomSheetActionItem

class GridBottomSheetWrapperLambda(
    private val modifier: AddItemType,
    private val items: List<GridBottomSheetActionItem>,
    private val contentModifier: Modifier,
    private val onClick: (GridBottomSheetActionItem) -> Unit,
    private val changed: Int,
    private val defaults: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        BottomSheetItemList(modifier, items, contentModifier, onClick, composer, changed or 1, defaults)
    }
}
