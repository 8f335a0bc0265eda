/*
 * Wraps the view model's close handler as a no-argument function for click callbacks.
 */
package app.getpro.ui

import net.syravan.controller.presentation.viewmodel.getpro.GetProViewModel

class CloseScreenFunction(private val viewModel: GetProViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onCloseScreen()
    }
}
