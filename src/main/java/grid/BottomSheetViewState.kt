/*
 * A value-compared bottom sheet snapshot: the add category or null, the grid items listed, and a
 * collapsed flag.
 */
package grid

data class BottomSheetViewState(
	val category: AddItemType?,
	val items: List<GridItem>,
	val collapsed: Boolean
)
