/*
 * A sound with its flags, play behaviour and replaceable images.
 */
package app.vmdata

/**
 * Equality goes through attributes, so it can change as the playing state changes.
 */
data class SoundModel(
    val id: String,
    val name: String,
    val attributes: SoundAttributes,
    val playBehavior: SoundPlayBehavior,
    var images: SoundImages
) {
    override fun toString(): String =
        "VMSound(id=$id, name=$name, attributes=$attributes, playBehavior=$playBehavior, images=$images)"
}
