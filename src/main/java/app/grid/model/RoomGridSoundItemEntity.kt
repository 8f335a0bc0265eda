/*
 * Embedded value holding one sound id. Equality and hash rest only on that id, and toString builds
 * its text by string concatenation.
 */
package app.grid.model

class RoomGridSoundItemEntity(@JvmField val soundId: String) {
    override fun toString() = "RoomGridSoundItemEntity(soundId=".plus(soundId).plus(")")

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is RoomGridSoundItemEntity -> return false
        }

        if (soundId != other.soundId) return false
        return true
    }

    override fun hashCode() = soundId.hashCode()
}
