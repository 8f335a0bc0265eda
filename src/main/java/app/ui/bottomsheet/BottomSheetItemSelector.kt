/*
 * Selection handler for sheet items: it passes the chosen item to onSelect first, then calls
 * onDismiss only when dismissAfterSelect is true.
 */
package app.ui.bottomsheet

import grid.GridItem as GridBottomSheetActionItem

class BottomSheetItemSelector(
    private val onSelect: (GridBottomSheetActionItem) -> Unit,
    private val dismissAfterSelect: Boolean,
    private val onDismiss: () -> Unit,
) : (GridBottomSheetActionItem) -> Unit {
    override fun invoke(item: GridBottomSheetActionItem) {
        onSelect(item)
        if (dismissAfterSelect) onDismiss()
    }
}
