/*
 * Exposes the dev menu's mock datasource flag as a read-only nullable stream.
 */
package app.devmenu.state

import kotlinx.coroutines.flow.StateFlow

data class DevMenuSettingsViewState(
    val mockDatasourceEnabled: StateFlow<Boolean?>
)
