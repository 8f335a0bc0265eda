/*
 * Room row of the gridPages table: one page that belongs to a grid, with an Int position index.
 * The gridId index lets a grid's pages be found without a full scan. equals, hashCode and toString
 * use all three fields.
 */
package app.grid.model

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "gridPages", indices = [Index("gridId")])
class RoomGridPageEntity(
    @PrimaryKey(autoGenerate = true) @JvmField val id: Long,
    @JvmField val gridId: Long,
    @JvmField val index: Int
) {
    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is RoomGridPageEntity -> return false
        }

        if (id != other.id) return false
        if (gridId != other.gridId) return false
        if (index != other.index) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + gridId.hashCode()
        // The index is added as a raw Int after the two Long hashes.
        result = 31 * result + index
        return result
    }

    override fun toString() = "RoomGridPageEntity(id=$id, gridId=$gridId, index=$index)"
}
