/*
 * Renders the voice group at the given index as a grid whose clicks call onVoiceSelected with 3;
 * an index outside voiceGroups makes the list lookup throw.
 */
package app.ui.viewitem

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import net.syravan.controller.presentation.viewmodel.addvoice.AddVoiceViewModel
import voices.VoiceItem

class VoiceFilterItems3(private val voiceGroups: List<List<VoiceItem>>, private val viewModel: AddVoiceViewModel) {
	@Composable
	operator fun invoke(scope: LazyItemScope, index: Int) {
		VoiceGroupList(
			voices = voiceGroups[index],
			onItemClicked = VoiceFilterClick3Action(viewModel)
		)
	}
}
