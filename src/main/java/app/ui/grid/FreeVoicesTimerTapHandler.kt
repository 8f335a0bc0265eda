package app.ui.grid

import ui.AnalyticsEvent
import net.syravan.controller.presentation.viewmodel.grid.MainGridViewModel

/**
 * Handle free voices timer tap
 *
 * Sends analytics event when user taps the free voices countdown timer.
 */
class FreeVoicesTimerTapHandler(
    private val state: MainGridViewModel,
) : () -> Unit {
    override fun invoke() {
        // The event carries a category and an action. The combined string is passed to sendEvent
        // as a second argument.
        state.eventTracker.analytics.sendEvent(
            AnalyticsEvent(
                "grid_view",
                "CTA FreeVoicesCountdown Clicked",
            ),
            "grid_view_CTA FreeVoicesCountdown Clicked",
        )
    }
}
