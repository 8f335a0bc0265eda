package devmanager

import android.app.Application
import android.content.pm.ApplicationInfo
import app.devtools.DevToolsManager
import devmenu.DevMenuState
import kotlinx.coroutines.flow.StateFlow

/**
 * The dev menu follows DevMenuState (flipped by the dev-menu broadcast); the tools are there only
 * in a debuggable build.
 */
class DevToolsManagerImpl(private val app: Application) : DevToolsManager {
    override fun observeVisibility(): StateFlow<Boolean> = DevMenuState.enabledState

    override fun areDevToolsAvailable(): Boolean =
        app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}
