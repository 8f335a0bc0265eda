/*
 * Adds content to a grid cell's index and pixel sizes, with equality, hashing and text output
 * built on the parent's versions and then extended with content.
 */
package grid

import app.gridcell.GridCellContent
import app.gridcell.GridCellViewState

class GridCellWithContentViewState(
	index: Int,
	totalItemWidthInPixels: Int,
	totalItemHeightInPixels: Int,
	itemWidthInPixels: Int,
	itemHeightInPixels: Int,
	val content: GridCellContent
) : GridCellViewState(index, totalItemWidthInPixels, totalItemHeightInPixels, itemWidthInPixels, itemHeightInPixels) {

	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		if (other !is GridCellWithContentViewState) {
			return false
		}
		// The parent's own check must pass before content is compared at all.
		if (!super.equals(other)) {
			return false
		}

		if (content != other.content) {
			return false
		}

		return true
	}

	override fun hashCode(): Int {
		var result = super.hashCode()
		result = 31 * result + content.hashCode()
		return result
	}

	override fun toString(): String = super.toString() + " + GridCellWithContentViewState(content=$content)"
}
