/*
 * Embedded value holding one voice id. Equality and hash depend only on the id, and toString
 * concatenates it into the text.
 */
package app.grid.model

class RoomGridVoiceItemEntity(@JvmField val voiceId: String) {
    override fun toString() = "RoomGridVoiceItemEntity(voiceId=".plus(voiceId).plus(")")

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is RoomGridVoiceItemEntity -> return false
        }

        if (voiceId != other.voiceId) return false
        return true
    }

    override fun hashCode() = voiceId.hashCode()
}
