/*
 * Soundboard flags, each defaulting to false when omitted.
 */
package app.vmdata

data class SoundboardAttributes(
    val isCustom: Boolean = false,
    val isEnabled: Boolean = false,
    val requiresPro: Boolean = false
) {
    override fun toString(): String =
        "VMSoundboardAttributes(isCustom=$isCustom, isEnabled=$isEnabled, requiresPro=$requiresPro)"
}
