/*
 * Draws the free-voices section as a lazy list item: the timer text is collected from the view
 * model and shown on the card, whose tap only sends an analytics event.
 */
package app.ui.viewitem

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import net.syravan.controller.presentation.viewmodel.addvoice.AddVoiceViewModel

class FreeVoicesItem(private val viewModel: AddVoiceViewModel) {
	@Composable
	operator fun invoke(scope: LazyItemScope) {
		val freeVoicesTitle by viewModel.viewState.freeVoicesTimerText.collectAsState()
		FreeVoicesSection(label = freeVoicesTitle, onCardClicked = FreeVoicesTimerTapAction(viewModel))

	}
}
