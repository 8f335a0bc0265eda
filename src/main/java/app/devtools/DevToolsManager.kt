package app.devtools

import kotlinx.coroutines.flow.StateFlow

/**
 * The app's developer tools: whether the dev menu is asked for, and whether this build has the
 * tools at all.
 */
interface DevToolsManager {
    fun observeVisibility(): StateFlow<Boolean>

    fun areDevToolsAvailable(): Boolean
}
