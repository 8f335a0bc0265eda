/*
 * Image location and checksum for a sound, both optional.
 */
package app.vmdata

import android.net.Uri

data class SoundImages(
    val defaultUri: Uri? = null,
    val defaultChecksum: String? = null
) {
    /**
     * Replaces only the URI; defaultChecksum is carried over unchanged.
     */
    fun withDefaultUri(defaultUri: Uri?) = copy(defaultUri = defaultUri)

    override fun toString(): String =
        "VMSoundImages(defaultUri=$defaultUri, defaultChecksum=$defaultChecksum)"
}
