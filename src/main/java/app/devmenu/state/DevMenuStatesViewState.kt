package app.devmenu.state

import kotlinx.coroutines.flow.StateFlow

/**
 * Dev menu states section; every flag is a nullable Boolean in StateFlow.
 */
data class DevMenuStatesViewState(
    val available: StateFlow<Boolean?>,
    val hearMyVoiceState: StateFlow<Boolean?>,
    val voiceChangerState: StateFlow<Boolean?>,
    val backgroundSoundState: StateFlow<Boolean?>,
    val muteMicState: StateFlow<Boolean?>,
    val muteSoundsForMeState: StateFlow<Boolean?>,
    val hasProLicenseState: StateFlow<Boolean?>
)
