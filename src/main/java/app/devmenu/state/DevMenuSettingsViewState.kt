package app.devmenu.state

import ye.o0_2

/**
 * Dev menu settings section, holding only the mock datasource flag.
 */
data class DevMenuSettingsViewState(
    val mockDatasourceEnabled: o0_2<Boolean?>
)
