package devmenu

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Whether the dev menu is asked for: DevMenuReceiver flips it on each dev-menu broadcast.
 */
object DevMenuState {
    val enabledState = MutableStateFlow(false)
}
