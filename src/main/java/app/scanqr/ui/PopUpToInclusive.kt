/*
 * Marks a navigation popUpTo as inclusive, so the target entry is popped as well.
 */
package app.scanqr.ui

import androidx.navigation.PopUpToBuilder

object PopUpToInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpToBuilder: PopUpToBuilder) {
        popUpToBuilder.inclusive = true
    }
}
