/*
 * Serializable list of voices with an optional current voice name; both fields fall back to their
 * defaults when missing from input.
 */
package net.syravan.controller.data.model.voice

import kotlinx.serialization.Serializable

@Serializable
data class VMAPIVoicesList(
    val voices: List<VMAPIVoice> = emptyList(),
    val currentVoice: String? = null,
)
