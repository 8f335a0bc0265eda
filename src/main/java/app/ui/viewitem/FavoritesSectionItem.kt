/*
 * Draws a section header from the favorites-section string, showing the pro label whenever the
 * observed state's categoryEnabled is true; reading value inside invoke recomposes it on change.
 */
package app.ui.viewitem

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import net.syravan.controller.R
import androidx.compose.ui.res.stringResource
import voicelist.VoiceListState as VoiceSectionState

class FavoritesSectionItem(private val favoritesVoices: State<VoiceSectionState>) {
	@Composable
	operator fun invoke(scope: LazyItemScope) {
		SectionHeader(stringResource(R.string.addVoiceScreen_favoritesVoicesSection), isProVoice = favoritesVoices.value.categoryEnabled)
	}
}
