/*
 * Dev menu values: a fixed device id plus observable push-token and user-id streams.
 */
package app.devmenu.state

import kotlinx.coroutines.flow.StateFlow

data class DevMenuOtherSettingsViewState(
    val deviceId: String?,
    val pushNotificationsToken: StateFlow<String?>,
    val userId: StateFlow<String?>
)
