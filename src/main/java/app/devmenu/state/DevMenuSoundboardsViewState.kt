/*
 * Holds the dev menu soundboards section: a mock datasource flag and an observable board list.
 */
package app.devmenu.state

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Per-board flags use MutableStateFlow, while section-level fields use StateFlow.
 */
data class DevMenuSoundboardsViewState(
    val mockDatasourceEnabled: StateFlow<Boolean?>,
    val soundboards: StateFlow<List<SoundboardViewState>>
) {
    /**
     * copy() shares these flow objects, so a flag changed through one copy shows in every copy.
     */
    data class SoundboardViewState(
        val id: String,
        val name: String,
        val enabled: MutableStateFlow<Boolean?>,
        val pro: MutableStateFlow<Boolean?>,
        val custom: MutableStateFlow<Boolean?>
    )
}
