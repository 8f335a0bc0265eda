/*
 * A voice with a display name, replaceable images and flags.
 */
package app.vmdata

data class Voice(
    val id: String,
    val friendlyName: String,
    var images: VoiceImages,
    val attributes: VoiceAttributes
) {
    override fun toString(): String =
        "VMVoice(id=$id, friendlyName=$friendlyName, images=$images, attributes=$attributes)"
}
