/*
 * Per-voice flags for enabled, new, custom, favourite and purchased.
 */
package app.vmdata

data class VoiceAttributes(
    val isEnabled: Boolean,
    val isNew: Boolean,
    val isCustom: Boolean,
    val isFavorite: Boolean,
    val isPurchased: Boolean
) {
    override fun toString(): String =
        "VMVoiceAttrs(isEnabled=$isEnabled, isNew=$isNew, isCustom=$isCustom, isFavorite=$isFavorite" +
            ", isPurchased=$isPurchased)"
}
