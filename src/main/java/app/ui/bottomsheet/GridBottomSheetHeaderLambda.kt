/*
 * Restart lambda, identical in behaviour to the footer one: it calls BottomSheetTitle again with
 * the captured arguments and the stored flags ORed with 1.
 */
package app.ui.bottomsheet

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import grid.AddItemType

class GridBottomSheetHeaderLambda(
    private val type: AddItemType,
    private val modifier: Modifier,
    private val changed: Int,
    private val defaults: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        BottomSheetTitle(type, modifier, composer, changed or 1, defaults)
    }
}
