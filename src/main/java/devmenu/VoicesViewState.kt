package devmenu

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Dev menu voices section: the voice list with each voice's flags, the selected voice's name and
 * the seconds to the next free-voices roll.
 */
data class VoicesViewState(
    val mockDatasourceEnabled: StateFlow<Boolean>,
    val voices: StateFlow<List<Voice>>,
    val selectedVoice: StateFlow<String?>,
    val nextFreeVoiceRollIn: StateFlow<Int>,
) {
    data class Voice(
        val id: String,
        val friendlyName: String,
        val enabled: MutableStateFlow<Boolean>,
        val selected: MutableStateFlow<Boolean>,
        val pro: MutableStateFlow<Boolean>,
        val custom: MutableStateFlow<Boolean>,
        val hidden: MutableStateFlow<Boolean>,
        val new: MutableStateFlow<Boolean>,
    )
}
