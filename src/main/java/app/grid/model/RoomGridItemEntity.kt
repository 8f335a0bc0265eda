package app.grid.model

import hash.HashCombiner

/**
 * The id defaults to 0, so two items built without an id but with the same fields are equal.
 */
class RoomGridItemEntity(
    val id: Long = 0,
    var pageId: Long,
    var row: Int,
    var column: Int,
    var itemType: Int,
    var voice: RoomGridVoiceItemEntity? = null,
    var freeVoiceSlot: RoomGridFreeVoiceSlotItemEntity? = null,
    var soundboard: RoomGridSoundboardItemEntity? = null,
    var sound: RoomGridSoundItemEntity? = null,
    var action: RoomGridActionItemEntity? = null,
    var folder: FolderItem? = null,
) {
    override fun toString() =
        "RoomGridItemEntity(id=$id, pageId=$pageId, row=$row, column=$column, itemType=${RoomGridItemTypes.nameOf(itemType)}, voice=$voice, freeVoiceSlot=$freeVoiceSlot, soundboard=$soundboard, sound=$sound, action=$action, folder=$folder)"

    /**
     * Every field here is a var and is hashed, so changing one while the item is in a hash set or
     * map key makes it unfindable. Absent nested items add 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + pageId.hashCode()
        result = 31 * result + row
        result = 31 * result + column
        result = HashCombiner.combine(itemType, 31 * result, 31)
        result += voice?.hashCode() ?: 0
        result = 31 * result + (freeVoiceSlot?.hashCode() ?: 0)
        result = 31 * result + (soundboard?.hashCode() ?: 0)
        result = 31 * result + (sound?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (folder?.hashCode() ?: 0)
        return result
    }

    /**
     * Any field added to this comparison must also be folded into hashCode.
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
        if (voice != other.voice) return false
        if (freeVoiceSlot != other.freeVoiceSlot) return false
        if (soundboard != other.soundboard) return false
        if (sound != other.sound) return false
        if (action != other.action) return false
        if (folder != other.folder) return false
        return true
    }
}
