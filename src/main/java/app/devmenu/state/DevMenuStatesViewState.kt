package app.devmenu.state

import kotlinx.coroutines.flow.StateFlow

/**
 * Dev menu states section; every flag is a nullable Boolean in StateFlow.
 */
data class DevMenuStatesViewState(
    val mockDatasourceEnabled: StateFlow<Boolean?>,
    val isHearMyVoiceEnabled: StateFlow<Boolean?>,
    val isChangingVoicesEnabled: StateFlow<Boolean?>,
    val isSoundEffectsEnabled: StateFlow<Boolean?>,
    val isMuteMicEnabled: StateFlow<Boolean?>,
    val isMuteSoundEffectsForMeEnabled: StateFlow<Boolean?>,
    val isLicenseAvailable: StateFlow<Boolean?>
)
