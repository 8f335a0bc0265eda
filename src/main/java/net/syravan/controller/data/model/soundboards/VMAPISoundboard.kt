/*
 * Serializable soundboard model in which every field must be present when decoding, except sounds,
 * which falls back to an empty list.
 */
package net.syravan.controller.data.model.soundboards

import kotlinx.serialization.Serializable
import net.syravan.controller.data.model.sound.VMAPISound

@Serializable
data class VMAPISoundboard(
    val id: String,
    val name: String,
    var isCustom: Boolean,
    var enabled: Boolean,
    var showProLogo: Boolean,
    var sounds: List<VMAPISound> = mutableListOf()
)
