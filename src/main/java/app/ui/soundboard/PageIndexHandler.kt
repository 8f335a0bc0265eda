/*
 * Int callback that forwards each tapped cell index to the view model's onCellTap.
 */
package app.ui.soundboard

import net.syravan.controller.presentation.viewmodel.soundboard.SoundboardViewModel

internal class PageIndexHandler(
    private val vm: SoundboardViewModel
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        vm.onCellTap(index)
    }
}
