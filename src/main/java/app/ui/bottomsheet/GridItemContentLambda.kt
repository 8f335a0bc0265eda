/*
 * Draws one lazy-list row: the item at the given index, then a divider unless the index is the
 * last one in allItems.
 */
package app.ui.bottomsheet

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import grid.GridItem as GridBottomSheetActionItem

class GridItemContentLambda(
    private val items: List<GridBottomSheetActionItem>,
    private val onClick: (GridBottomSheetActionItem) -> Unit,
    private val changed: Int,
    private val allItems: List<GridBottomSheetActionItem>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        itemChanged: Int
    ) {
        // Bits 0xe carry the scope's state; when they are empty, 4 is recorded if the composer
        // sees a changed scope, otherwise 2.
        var slotChanged = if ((itemChanged and 0xe) == 0) {
            (if (composer.changed(itemScope)) 4 else 2) or itemChanged
        } else {
            itemChanged
        }
        if ((itemChanged and 0x70) == 0) {
            slotChanged = slotChanged or (if (composer.changed(index)) 32 else 16)
        }

        // Skips only when the masked bits equal 146, that is 2, 16 and 128 set: with itemChanged
        // 128 and both scope and index unchanged, slotChanged is 2 + 16 + 128 = 146.
        if ((slotChanged and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            BottomSheetItem(items[index], onClick, composer, (changed shr 6) and 0x70 or 8)
            // No divider after the last row.
            if (index != allItems.size - 1) {
                BottomSheetDivider(composer, 0)
            }
        }
    }
}
