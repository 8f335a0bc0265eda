/*
 * Room row of the grids table, with an id Room can generate, a grid type and an optional folder
 * name. equals and hashCode compare all three fields, so two rows are equal only when every field
 * matches.
 */
package app.grid.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "grids")
class RoomGridEntity(
    @PrimaryKey(autoGenerate = true) @JvmField val id: Long,
    @JvmField val type: RoomGridEntityType,
    @JvmField val folderName: String?
) {
    override fun toString(): String = "RoomGridEntity(id=$id, type=$type, folderName=$folderName)"

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is RoomGridEntity -> return false
        }

        if (id != other.id) return false
        if (type != other.type) return false
        if (folderName != other.folderName) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        // A null folder name adds 0, so every row without a folder name hashes alike, as equals
        // treats two nulls as equal.
        result = 31 * result + (folderName?.hashCode() ?: 0)
        return result
    }
}
