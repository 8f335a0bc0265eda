/*
 * Room row of the gridItems table: one cell placed by page, row and column, with an Int item type
 * and six nullable embedded payloads. Each payload gets its own column prefix, so payload fields
 * with the same name land in separate columns. The id defaults to 0, which Room treats as unset
 * and replaces with a generated key on insert. equals and hashCode cover every field, with the
 * payloads compared by their own equality.
 */
package app.grid.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The pageId index lets lookups by page avoid a full table scan.
 */
@Entity(tableName = "gridItems", indices = [Index("pageId")])
class RoomGridItemEntity(
    @PrimaryKey(autoGenerate = true) @JvmField val id: Long = 0,
    @JvmField var pageId: Long,
    @JvmField var row: Int,
    @JvmField var column: Int,
    @JvmField var itemType: Int,
    @Embedded(prefix = "voiceItem_") @JvmField var voiceItem: RoomGridVoiceItemEntity? = null,
    @Embedded(prefix = "freeVoiceSlotItem_") @JvmField var freeVoiceSlotItem: RoomGridFreeVoiceSlotItemEntity? = null,
    @Embedded(prefix = "soundboardItem_") @JvmField var soundboardItem: RoomGridSoundboardItemEntity? = null,
    @Embedded(prefix = "soundItem_") @JvmField var soundItem: RoomGridSoundItemEntity? = null,
    @Embedded(prefix = "actionItem_") @JvmField var actionItem: RoomGridActionItemEntity? = null,
    @Embedded(prefix = "folderItem_") @JvmField var folderItem: FolderItem? = null,
) {
    /**
     * itemType is printed by name through RoomGridItemTypes. Each payload prints with its own
     * toString, or as null.
     */
    override fun toString() =
        "RoomGridItemEntity(id=$id, pageId=$pageId, row=$row, column=$column, itemType=${RoomGridItemTypes.nameOf(itemType)}, voiceItem=$voiceItem, freeVoiceSlotItem=$freeVoiceSlotItem, soundboardItem=$soundboardItem, soundItem=$soundItem, actionItem=$actionItem, folderItem=$folderItem)"

    /**
     * row, column and itemType are added as raw Ints. Each absent payload adds 0, so items that
     * differ only in which payloads are null can still hash differently.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + pageId.hashCode()
        result = 31 * result + row
        result = 31 * result + column
        result = 31 * result + itemType
        result = 31 * result + (voiceItem?.hashCode() ?: 0)
        result = 31 * result + (freeVoiceSlotItem?.hashCode() ?: 0)
        result = 31 * result + (soundboardItem?.hashCode() ?: 0)
        result = 31 * result + (soundItem?.hashCode() ?: 0)
        result = 31 * result + (actionItem?.hashCode() ?: 0)
        result = 31 * result + (folderItem?.hashCode() ?: 0)
        return result
    }

    /**
     * Checks the same fields as hashCode, in the same order, so equal items always hash alike.
     */
    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is RoomGridItemEntity -> return false
        }

        if (id != other.id) return false
        if (pageId != other.pageId) return false
        if (row != other.row) return false
        if (column != other.column) return false
        if (itemType != other.itemType) return false
        if (voiceItem != other.voiceItem) return false
        if (freeVoiceSlotItem != other.freeVoiceSlotItem) return false
        if (soundboardItem != other.soundboardItem) return false
        if (soundItem != other.soundItem) return false
        if (actionItem != other.actionItem) return false
        if (folderItem != other.folderItem) return false
        return true
    }
}
