/*
 * Int callback forwarding each page number to the view model's onPageChanged.
 */
package app.ui.soundboard

import net.syravan.controller.presentation.viewmodel.soundboard.SoundboardViewModel

internal class PageChangedReference(private val receiver: SoundboardViewModel) : (Int) -> Unit {
    override fun invoke(page: Int) {
        receiver.onPageChanged(page)
    }
}
