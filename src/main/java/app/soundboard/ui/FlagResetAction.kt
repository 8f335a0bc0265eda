/*
 * A string callback that ignores its argument and hands the held flag state to toggleExpanded.
 */
package app.soundboard.ui

import androidx.compose.runtime.MutableState

class FlagResetAction constructor(val flagState: MutableState<Boolean>) : (String) -> Unit {
    override fun invoke(p1: String) = toggleExpanded(flagState)
}
