/*
 * Tap handler for the free-voices countdown card; invoking it sends one analytics event in the
 * voice_menu category.
 */
package app.ui.viewitem

import net.syravan.controller.presentation.viewmodel.addvoice.AddVoiceViewModel
import ui.AnalyticsEvent

class FreeVoicesTimerTapAction(private val viewModel: AddVoiceViewModel): () -> Unit{
	override fun invoke() {
		viewModel.analytics.eventTracker.sendEvent(
			AnalyticsEvent("voice_menu", "CTA FreeVoicesCountdown Clicked"),
			"voice_menu_CTA FreeVoicesCountdown Clicked"
		)
	}
}
