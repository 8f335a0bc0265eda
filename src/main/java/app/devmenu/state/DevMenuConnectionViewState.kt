/*
 * Wraps the dev menu connection section's single mutable, nullable canConnect flag.
 */
package app.devmenu.state

import kotlinx.coroutines.flow.MutableStateFlow

data class DevMenuConnectionViewState(
    val canConnect: MutableStateFlow<Boolean?>
)
