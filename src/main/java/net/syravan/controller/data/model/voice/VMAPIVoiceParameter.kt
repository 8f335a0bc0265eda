/*
 * Serializable adjustable voice setting with a mutable current value, its default, bounds, a
 * controller type code and an optional key list.
 */
package net.syravan.controller.data.model.voice

import kotlinx.serialization.Serializable

@Serializable
data class VMAPIVoiceParameter constructor(
    val name: String,
    val default: Float,
    var value: Float,
    val minValue: Float,
    val maxValue: Float,
    val typeController: Int,
    val listOfKeys: List<String>? = listOf()
) {
    /**
     * A name alone yields a 0-to-1 setting with default 0.5 and value 0.6, and sets listOfKeys to
     * null rather than the primary constructor's empty list.
     */
    constructor(name: String) : this(
        name = name, default = 0.5f, value = 0.6f, minValue = 0f, maxValue = 1f, typeController = 0, listOfKeys = null
    )
}
