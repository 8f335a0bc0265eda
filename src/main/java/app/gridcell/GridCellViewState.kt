/*
 * Holds a grid cell's position index, its outer and inner pixel sizes, and two mutable flows:
 * visibility, starting true, and an onboarding tooltip wrapped in EventParam, starting with a null
 * hint. Equality and hashing cover every field and read the flows' current values.
 */
package app.gridcell

import app.events2.EventParam
import kotlinx.coroutines.flow.MutableStateFlow
import onboarding.OnboardingHint

/**
 * index is a var and the flows are mutable, so equals and hashCode can change after an instance is
 * placed in a hash-based collection.
 */
open class GridCellViewState(
    var index: Int,
    val totalItemWidthInPixels: Int,
    val totalItemHeightInPixels: Int,
    val itemWidthInPixels: Int,
    val itemHeightInPixels: Int,
) {
    val visible = MutableStateFlow(true)
    val tooltip = MutableStateFlow(EventParam<OnboardingHint?>(null))

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GridCellViewState

        if (index != other.index) return false
        if (totalItemWidthInPixels != other.totalItemWidthInPixels) return false
        if (totalItemHeightInPixels != other.totalItemHeightInPixels) return false
        if (itemWidthInPixels != other.itemWidthInPixels) return false
        if (itemHeightInPixels != other.itemHeightInPixels) return false
        if (visible.value != other.visible.value) return false
        if (tooltip.value != other.tooltip.value) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from index and folds each field with 31; the visible term adds 1231 for true or
        // 1237 for false.
        var result = index
        result = 31 * result + totalItemWidthInPixels
        result = 31 * result + totalItemHeightInPixels
        result = 31 * result + itemWidthInPixels
        result = 31 * result + itemHeightInPixels
        result = 31 * result + visible.value.hashCode()
        result = 31 * result + tooltip.value.hashCode()
        return result
    }

    override fun toString(): String {
        return "GridCellViewState(index=$index, totalItemWidthInPixels=$totalItemWidthInPixels, totalItemHeightInPixels=$totalItemHeightInPixels, itemWidthInPixels=$itemWidthInPixels, itemHeightInPixels=$itemHeightInPixels, visible=$visible, tooltip=$tooltip)"
    }
}
