/*
 * Serializable holder for three optional image strings, read from the JSON keys default, selected
 * and transparent; a missing key decodes to null.
 */
package net.syravan.controller.data.model.voice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class VMAPIVoiceBitmaps(
    @SerialName("default")
    val defaultBitmap: String? = null,
    @SerialName("selected")
    val selectedBitmap: String? = null,
    @SerialName("transparent")
    val transparentBitmap: String? = null,
)
