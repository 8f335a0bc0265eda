package app.devmenu.state

import ye.o0_2

/**
 * The device id is a plain nullable String, unlike the wrapped token and user id.
 */
data class DevMenuOtherSettingsViewState(
    val deviceId: String?,
    val firebaseToken: o0_2<String?>,
    val userId: o0_2<String?>
)
