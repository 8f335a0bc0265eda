/*
 * Describes one sound entry for kotlinx.serialization; properties without @SerialName use their
 * Kotlin names as JSON keys.
 */
package net.syravan.controller.data.model.sound

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VMAPISound(

    @SerialName("id")
    val id: String,

    @SerialName("name")
    val name: String,

    var isCustom: Boolean,

    var enabled: Boolean,

    val playbackMode : VMAPISoundPlaybackMode,

    @Required
    val loop: Boolean = false,

    @Required
    val muteOtherSounds: Boolean = false,

    @Required
    val muteVoice: Boolean = false,

    @Required
    val stopOtherSounds: Boolean = false,

    var showProLogo: Boolean,

    @Required
    val bitmapChecksum: String? = "1234",

    @SerialName("imageURL")
    val imageURL: String? = null
)
