package app.vmdata

import android.net.Uri

data class VoiceImages(
    val defaultUri: Uri? = null,
    val defaultChecksum: String? = null,
    val selectedUri: Uri? = null,
    val selectedChecksum: String? = null,
    val transparentUri: Uri? = null,
    val transparentChecksum: String? = null
) {
    /**
     * Clears defaultUri and selectedUri but keeps all three checksums, so afterwards only
     * transparentUri is set and a checksum can remain without its URI.
     */
    fun withTransparentUri(transparentUri: Uri?) = copy(defaultUri = null, selectedUri = null, transparentUri = transparentUri)

    override fun toString(): String =
        "VMVoiceImages(defaultUri=$defaultUri, defaultChecksum=$defaultChecksum, selectedUri=$selectedUri" +
            ", selectedChecksum=$selectedChecksum, transparentUri=$transparentUri" +
            ", transparentChecksum=$transparentChecksum)"
}
