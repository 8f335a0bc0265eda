/*
 * Serializable enum whose four constants are read and written as their SerialName strings, not
 * their Kotlin names, so encoded data must use those exact spellings.
 */
package net.syravan.controller.data.model.voice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class VMAPIVoiceRandomMode {
    @SerialName("AllVoices")
    ALL_VOICES,

    @SerialName("FreeVoices")
    FREE_VOICES,

    @SerialName("FavouriteVoices")
    FAVOURITE_VOICES,

    @SerialName("CustomVoices")
    CUSTOM_VOICES,
}
