/*
 * Embedded value holding one soundboard id. Equality and hash depend on that id alone, and
 * toString joins its text with plus calls.
 */
package app.grid.model

class RoomGridSoundboardItemEntity(@JvmField val soundboardId: String) {
    override fun toString() = "RoomGridSoundboardItemEntity(soundboardId=".plus(soundboardId).plus(")")

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is RoomGridSoundboardItemEntity -> return false
        }

        if (soundboardId != other.soundboardId) return false
        return true
    }

    override fun hashCode() = soundboardId.hashCode()
}
