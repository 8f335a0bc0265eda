/*
 * Embedded value that pairs a slot position with the last voice id stored in it. equals, hashCode
 * and toString all use both fields.
 */
package app.grid.model

class RoomGridFreeVoiceSlotItemEntity(@JvmField val slotIndex: Int, @JvmField val lastVoiceId: String) {
    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is RoomGridFreeVoiceSlotItemEntity -> return false
        }

        if (slotIndex != other.slotIndex) return false
        if (lastVoiceId != other.lastVoiceId) return false
        return true
    }

    override fun hashCode(): Int {
        // Starts from the raw slot index, then folds in the id's hash with the factor 31.
        var result = slotIndex
        result = 31 * result + lastVoiceId.hashCode()
        return result
    }

    override fun toString() = "RoomGridFreeVoiceSlotItemEntity(slotIndex=$slotIndex, lastVoiceId=$lastVoiceId)"
}
