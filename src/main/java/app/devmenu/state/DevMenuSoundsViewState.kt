/*
 * Holds the dev menu sounds section: a mock datasource flag and an observable sound list.
 */
package app.devmenu.state

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Per-sound flags use MutableStateFlow, while section-level fields use StateFlow.
 */
data class DevMenuSoundsViewState(
    val mockDatasourceEnabled: StateFlow<Boolean?>,
    val sounds: StateFlow<List<SoundViewState>>
) {
    /**
     * copy() keeps these flow references, so setting enabled, custom or pro on one copy changes
     * them all.
     */
    data class SoundViewState(
        val id: String,
        val name: String,
        val enabled: MutableStateFlow<Boolean?>,
        val custom: MutableStateFlow<Boolean?>,
        val pro: MutableStateFlow<Boolean?>
    )
}
