/*
 * Stored grid of three kinds: named, default or template. Equality and hashCode use only gridId,
 * so different kinds with one id are equal. hashCode folds the high half of the Long into the low
 * half.
 */
package grid.storage

sealed class StoredGrid(open var gridId: Long) {
    class NamedGrid(gridId: Long, val name: String) : StoredGrid(gridId)

    class DefaultGrid(gridId: Long) : StoredGrid(gridId)

    class TemplateGrid(gridId: Long) : StoredGrid(gridId)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoredGrid) return false
        return gridId == other.gridId
    }

    @Suppress("MagicNumber")
    override fun hashCode(): Int = (gridId xor (gridId ushr 32)).toInt()

    override fun toString(): String = "StoredGrid(id=$gridId, type=${this::class.java.simpleName})"
}
