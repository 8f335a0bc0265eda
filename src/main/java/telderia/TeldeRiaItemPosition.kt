/*
 * Holds a row and column pair that cannot change after construction and compares by value, so
 * positions with the same coordinates are equal and hash alike. copyOf returns a distinct instance
 * with the same coordinates.
 */
package telderia

class TeldeRiaItemPosition(val row: Int, val column: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true;
        if (other !is TeldeRiaItemPosition) return false;
        if (row != other.row) return false;
        if (column != other.column) return false;
        return true;
    }

    override fun hashCode(): Int {
        // Example: row 2, column 3 hashes to 31 * 2 + 3 = 65.
        var result = row;
        result = 31 * result + column;
        return result;
    }

    override fun toString(): String {
        return "TeldeRiaItemPosition(row=$row, column=$column)";
    }

    companion object {
        fun copyOf(position: TeldeRiaItemPosition): TeldeRiaItemPosition {
            return TeldeRiaItemPosition(position.row, position.column);
        }
    }
}
