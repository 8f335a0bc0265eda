package app.devmenu.state

import ye.o0_2

/**
 * Dev menu states section; every flag is a nullable Boolean in o0_2.
 */
data class DevMenuStatesViewState(
    val available: o0_2<Boolean?>,
    val hearMyVoiceState: o0_2<Boolean?>,
    val voiceChangerState: o0_2<Boolean?>,
    val backgroundSoundState: o0_2<Boolean?>,
    val muteMicState: o0_2<Boolean?>,
    val muteSoundsForMeState: o0_2<Boolean?>,
    val hasProLicenseState: o0_2<Boolean?>
)
