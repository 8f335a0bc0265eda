/*
 * Marks a popUpTo as inclusive, so the target itself is popped.
 */
package app.ui.grid

import androidx.navigation.PopUpToBuilder

object PopUpToInclusive : Function1<PopUpToBuilder, Unit> {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
