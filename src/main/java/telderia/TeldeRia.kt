/*
 * Models a grid as a sealed hierarchy of four variants, each holding an id and an ordered list of
 * pages, and two of which also carry a name. Equality and hashing are fixed here for all variants.
 * Each copy rebuilds the page list through TeldeRiaPage.copy, which in turn copies every item.
 */
package telderia

sealed class TeldeRia(var id: Long, val pages: List<TeldeRiaPage>) {
    /**
     * Grid type is not compared, so a FlatGrid and a WideGrid with equal id and pages are equal.
     * Names count only when both sides are NamedGrid, so a LabeledGrid's name never affects the
     * result.
     */
    final override fun equals(other: Any?): Boolean {
        if (this === other) return true;
        if (other !is TeldeRia) return false;
        if (this is NamedGrid && other is NamedGrid && this.name != other.name) return false;
        if (id != other.id) return false;
        if (pages != other.pages) return false;
        return true;
    }

    /**
     * Uses id alone, which stays consistent with equals because equal grids must share an id.
     */
    final override fun hashCode(): Int {
        return id.hashCode();
    }

    final override fun toString(): String {
        return "TeldeRia(id=$id, type=${this::class.java.simpleName}, pages=$pages)";
    }

    abstract fun copy(keepId: Boolean, copyPages: Boolean): TeldeRia;

    class FlatGrid(id: Long, pages: List<TeldeRiaPage>) : TeldeRia(id, pages) {
        /**
         * Pages keep their ids and items even when keepId is false, so only the grid id resets to
         * 0. With copyPages false the copy has an empty page list.
         */
        override fun copy(keepId: Boolean, copyPages: Boolean): TeldeRia {
            return FlatGrid(
                id = if (keepId) { id } else { 0L },
                pages = if (copyPages) { pages.map { it.copy(keepId = true, copyItems = true) } } else { emptyList() }
            );
        }
    }

    class WideGrid(id: Long, pages: List<TeldeRiaPage>) : TeldeRia(id, pages) {
        override fun copy(keepId: Boolean, copyPages: Boolean): TeldeRia {
            return WideGrid(
                id = if (keepId) { id } else { 0L },
                pages = if (copyPages) { pages.map { it.copy(keepId = true, copyItems = true) } } else { emptyList() }
            );
        }
    }

    class NamedGrid(id: Long, pages: List<TeldeRiaPage>, var name: String) : TeldeRia(id, pages) {
        override fun copy(keepId: Boolean, copyPages: Boolean): TeldeRia {
            return NamedGrid(
                id = if (keepId) { id } else { 0L },
                pages = if (copyPages) { pages.map { it.copy(keepId = true, copyItems = true) } } else { emptyList() },
                name = name
            );
        }
    }

    class LabeledGrid(pages: List<TeldeRiaPage>, val name: String) : TeldeRia(0L, pages) {
        /**
         * Returns a NamedGrid rather than a LabeledGrid, carrying over the name and, when keepId
         * is true, the current id.
         */
        override fun copy(keepId: Boolean, copyPages: Boolean): TeldeRia {
            return NamedGrid(
                id = if (keepId) { id } else { 0L },
                pages = if (copyPages) { pages.map { it.copy(keepId = true, copyItems = true) } } else { emptyList() },
                name = name
            );
        }
    }
}
