/*
 * Image URIs and checksums for a voice in its default, selected and transparent forms.
 */
package app.vmdata

import android.net.Uri

/**
 * Every field defaults to null, so VoiceImages() has no images at all; each URI is paired with the
 * checksum below it.
 */
data class VoiceImages(
    val defaultUri: Uri? = null,
    val defaultChecksum: String? = null,
    val selectedUri: Uri? = null,
    val selectedChecksum: String? = null,
    val transparentUri: Uri? = null,
    val transparentChecksum: String? = null
) {
    /**
     * Sets transparentUri and keeps the other URIs and all three checksums.
     */
    fun withTransparentUri(transparentUri: Uri?) = copy(transparentUri = transparentUri)

    /**
     * The printed name starts with VMVoiceImages and lists every URI and checksum.
     */
    override fun toString(): String =
        "VMVoiceImages(defaultUri=$defaultUri, defaultChecksum=$defaultChecksum, selectedUri=$selectedUri" +
            ", selectedChecksum=$selectedChecksum, transparentUri=$transparentUri" +
            ", transparentChecksum=$transparentChecksum)"
}
