/*
 * Fills a LazyListScope with one row per item, each drawn by GridItemContentLambda wrapped as a
 * tracked composable lambda; the same list is passed twice, as row source and for the last-row
 * check.
 */
package app.ui.bottomsheet

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import grid.GridItem as GridBottomSheetActionItem

class GridItemsListBuilder(
    private val items: List<GridBottomSheetActionItem>,
    private val onClick: (GridBottomSheetActionItem) -> Unit,
    private val changed: Int
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        val items = this.items
        val onClick = this.onClick
        val changed = this.changed
        // With a null key, rows are keyed by position, and the content-type lambda returns null
        // for every row; an empty list gives a count of 0 and so no rows.
        scope.items(
                count = items.size,
                key = null,
                contentType = GridItemKeyLambda(items),
                itemContent = composableLambdaInstance(
                        -1091073711,
                        true,
                        GridItemContentLambda(items, onClick, changed, items)
                ) as @Composable LazyItemScope.(Int) -> Unit
        )
    }
}
