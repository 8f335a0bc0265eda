package app.layout

import kotlin.math.max
import kotlin.math.min

/**
 * How a grid area of [width] × [height] pixels is cut into cells: [COLUMNS] columns a page, as
 * many rows as fit cells about as tall as they are wide, and an item drawn square inside each
 * cell with a margin around it.
 */
class GridMetrics(val width: Int, val height: Int) {
    val columnWidth: Float = width / COLUMNS.toFloat()
    val rowsCount: Int = if (columnWidth > 0f) max(1, (height / columnWidth).toInt()) else 1
    val rowsHeight: Float = height / rowsCount.toFloat()
    val itemWidth: Int = (min(columnWidth, rowsHeight) * ITEM_SCALE).toInt()
    val itemHeight: Int = itemWidth

    companion object {
        /** The columns of a page; the screens pass it as GridInfo's first value. */
        const val COLUMNS = 3
        private const val ITEM_SCALE = 0.85f
    }
}
