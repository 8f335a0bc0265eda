package app.ui.bottomsheet

import grid.GridItem as GridBottomSheetActionItem

class GridItemKeyLambda(private val items: List<GridBottomSheetActionItem>) :
    Function1<Int, Any?> {
    // Content type of each row; every row gets null.
    override fun invoke(index: Int): Any? {
        // Indexing still throws for an out-of-range index, even though the value is discarded.
        items[index]
        return null
    }
}
