/*
 * Forwards a tap on the connection banner to the connection controller's banner click.
 */
package app.ui.grid

import net.syravan.controller.presentation.viewmodel.grid.MainGridViewModel

/**
 * Handle connection banner click
 */
class ConnectionBannerClickHandler(
    private val state: MainGridViewModel,
) : () -> Unit {
    override fun invoke() {
        state.connectionController.banner.click()
    }
}
