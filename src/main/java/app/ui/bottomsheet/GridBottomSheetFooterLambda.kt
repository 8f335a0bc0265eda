/*
 * Restart lambda that calls BottomSheetTitle again with the captured type, modifier and defaults,
 * setting the lowest bit of the stored flags and ignoring the incoming ones.
 */
package app.ui.bottomsheet

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import grid.AddItemType

class GridBottomSheetFooterLambda(
    private val type: AddItemType,
    private val modifier: Modifier,
    private val changed: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        BottomSheetTitle(type, modifier, composer, changed or 1, defaults)
    }
}
