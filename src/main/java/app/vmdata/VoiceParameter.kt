package app.vmdata

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A parameter of the selected voice; value is its own holder, so an update by name reaches its
 * observers without replacing the set.
 */
data class VoiceParameter(
    val name: String,
    val value: MutableStateFlow<Float>,
)
