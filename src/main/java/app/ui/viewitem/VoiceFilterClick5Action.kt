/*
 * Forwards a selected voice id to onVoiceSelected with the fixed second argument 5.
 */
package app.ui.viewitem

import net.syravan.controller.presentation.viewmodel.addvoice.AddVoiceViewModel

class VoiceFilterClick5Action(private val viewModel: AddVoiceViewModel): (String)-> Unit{
	override fun invoke(it: String) {
		viewModel.onVoiceSelected(it, 5)
	}
}
