/*
 * Holds one page of a grid: its id, its index and the items placed on it, plus a back reference to
 * the owning grid that is assigned after construction. Equality compares id, index and items but
 * not the grid, and hashing uses id alone.
 */
package telderia

class TeldeRiaPage(var id: Long, var index: Int, var items: List<TeldeRiaItem>) {
    lateinit var grid: TeldeRia;
    
    final override fun equals(other: Any?): Boolean {
        if (this === other) return true;
        if (other !is TeldeRiaPage) return false;
        if (id != other.id) return false;
        if (index != other.index) return false;
        if (items != other.items) return false;
        return true;
    }

    final override fun hashCode(): Int {
        return id.hashCode();
    }

    final override fun toString(): String {
        return "TeldeRiaPage(id=$id, index=$index, items=$items)";
    }

    /**
     * Index is always kept and items keep their ids even when keepId is false. The copy's grid and
     * its items' page are left unassigned.
     */
    fun copy(keepId: Boolean, copyItems: Boolean): TeldeRiaPage {
        return TeldeRiaPage(
            id = if (keepId) { id } else { 0L },
            index = index,
            items = if (copyItems) { items.map { it.copy(keepId = true) } } else { emptyList() }
        );
    }
}
