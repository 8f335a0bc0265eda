/*
 * Describes a sound's flags and its observable playing state, with value equality taken from the
 * flow's current value.
 */
package app.vmdata

import kotlinx.coroutines.flow.MutableStateFlow

data class SoundAttributes(
    val isCustom: Boolean,
    val isEnabled: Boolean,
    val isPlaying: MutableStateFlow<Boolean>,
    val requiresPro: Boolean
) {
    // Equality and hashing use the current playing state, not the holder instance
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SoundAttributes) return false
        if (isCustom != other.isCustom) return false
        if (isEnabled != other.isEnabled) return false
        // Two instances holding different flows compare equal while both flows hold the same
        // value.
        if (isPlaying.value != other.isPlaying.value) return false
        return requiresPro == other.requiresPro
    }

    override fun hashCode(): Int {
        var result = isCustom.hashCode()
        result = 31 * result + isEnabled.hashCode()
        // Because the hash follows the flow's current value, an instance stored as a hash key must
        // not change playing state while stored.
        result = 31 * result + isPlaying.value.hashCode()
        result = 31 * result + requiresPro.hashCode()
        return result
    }

    /**
     * Prints the current playing value, not the flow object.
     */
    override fun toString(): String =
        "VMSoundAttrs(isCustom=$isCustom, isEnabled=$isEnabled, isPlaying=${isPlaying.value}, requiresPro=$requiresPro)"
}
