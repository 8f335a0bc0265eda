/*
 * A named soundboard with its flags and sounds.
 */
package app.vmdata

data class Soundboard(
    val id: String,
    val name: String,
    val attributes: SoundboardAttributes,
    val sounds: List<SoundModel>?
) {
    override fun toString(): String =
        "VMSoundboard(id=$id, name=$name, attributes=$attributes, sounds=$sounds)"
}
