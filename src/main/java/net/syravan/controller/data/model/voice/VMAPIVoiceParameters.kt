/*
 * Serializable holder for voice parameters keyed by string; the whole map may be null.
 */
package net.syravan.controller.data.model.voice

import kotlinx.serialization.Serializable

@Serializable
data class VMAPIVoiceParameters(
    val parameters: Map<String, VMAPIVoiceParameter>?,
)
