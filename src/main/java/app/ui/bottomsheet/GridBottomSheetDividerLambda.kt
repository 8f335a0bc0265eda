/*
 * Restart lambda that calls BottomSheetDivider again with the stored flags' lowest bit set; the
 * incoming flags are ignored.
 */
package app.ui.bottomsheet

import androidx.compose.runtime.Composer

class GridBottomSheetDividerLambda(private val changed: Int) :
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        BottomSheetDivider(composer, changed or 1)
    }
}
