/*
 * An immutable grid geometry: column and row counts plus page, column, row and item sizes in
 * pixels. It behaves like a data class: equals compares all eight fields, hashCode folds them in
 * the same order, and toString prints each one.
 */
package grid

/**
 * Every field defaults to 0, so a bare GridInfo() equals any other all-default instance.
 */
class GridInfo(
	val columnsPerPage: Int = 0,
	val rowsCount: Int = 0,

	val pageWidthInPixels: Int = 0,
	val pageHeightInPixels: Int = 0,

	val columnWidthInPixels: Int = 0,
	val rowsHeightInPixels: Int = 0,

	val itemWidthInPixels: Int = 0,
	val itemHeightInPixels: Int = 0,
) {

	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		if (other !is GridInfo) {
			return false
		}

		if (columnsPerPage != other.columnsPerPage) {
			return false
		}
		if (rowsCount != other.rowsCount) {
			return false
		}
		if (pageWidthInPixels != other.pageWidthInPixels) {
			return false
		}
		if (pageHeightInPixels != other.pageHeightInPixels) {
			return false
		}
		if (columnWidthInPixels != other.columnWidthInPixels) {
			return false
		}
		if (rowsHeightInPixels != other.rowsHeightInPixels) {
			return false
		}
		if (itemWidthInPixels != other.itemWidthInPixels) {
			return false
		}
		if (itemHeightInPixels != other.itemHeightInPixels) {
			return false
		}

		return true
	}

	/**
	 * With columnsPerPage 2 and rowsCount 3, the first steps give 2 and then 31*2+3 = 65; each
	 * later field multiplies by 31 again, and Int overflow simply wraps.
	 */
	override fun hashCode(): Int {
		var result = columnsPerPage
		result = 31 * result + rowsCount
		result = 31 * result + pageWidthInPixels
		result = 31 * result + pageHeightInPixels
		result = 31 * result + columnWidthInPixels
		result = 31 * result + rowsHeightInPixels
		result = 31 * result + itemWidthInPixels
		result = 31 * result + itemHeightInPixels
		return result
	}

	override fun toString(): String = "GridInfo(columnsPerPage=$columnsPerPage, rowsCount=$rowsCount, pageWidthInPixels=$pageWidthInPixels, pageHeightInPixels=$pageHeightInPixels, columnWidthInPixels=$columnWidthInPixels, rowsHeightInPixels=$rowsHeightInPixels, itemWidthInPixels=$itemWidthInPixels, itemHeightInPixels=$itemHeightInPixels)"
}
