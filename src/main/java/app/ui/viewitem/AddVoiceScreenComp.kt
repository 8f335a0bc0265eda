/*
 * Builds the add-voice screen: it collects the view model's catalog and flag flows, hands them to
 * VoiceListContent as five visible/voices section pairs inside a padded LazyColumn, and reacts to
 * two one-shot events during composition. A selected-voice event stores the voice id in the
 * previous back stack entry's saved state under "voiceId", then pops this screen; a subscription
 * event opens the GET_PRO route. Shared helpers draw uppercase section headers, voice grids and
 * the free-voices timer card.
 */
package app.ui.viewitem

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.camerapermission.TimerFreeVoicesComp
import app.camerapermission.TitledScreen
import app.ui.main.LocalNavController
import app.theme.ThemeColors.colorOffWhite
import ui.AnalyticsEvent
import voices.VoiceItem
import net.syravan.controller.R
import net.syravan.controller.presentation.viewmodel.addvoice.AddVoiceViewModel
import java.util.Locale

@Composable
fun AddVoiceScreen() {
	val viewModel: AddVoiceViewModel = hiltViewModel()
	val navController = LocalNavController.current
	// Each collectAsState subscription recomposes this screen when its flow emits; the State
	// holders themselves are passed on, so the sections read the values.
	val voiceGroups = viewModel.viewState.freeCatalog.collectAsState()
	
	val showFavoritesSection = viewModel.viewState.freeCatalogEnabled.collectAsState()
	val favoritesVoices = viewModel.viewState.freeFlagVoices.collectAsState()
	
	val showCustomizedVoicesSection = viewModel.viewState.proFlagEnabled.collectAsState()
	val customizedVoices = viewModel.viewState.proFlagVoices.collectAsState()
	
	val showLimitedVoicesSection = viewModel.viewState.proCatalogEnabled.collectAsState()
	val limitedVoices = viewModel.viewState.proCatalog.collectAsState()
	
	val showSubscribedVoicesSection = viewModel.viewState.allCatalogEnabled.collectAsState()
	val subscribedVoices = viewModel.viewState.allCatalog.collectAsState()
	
	val showNavigateToVoiceControlScreen = viewModel.viewState.freeFlagEnabled.collectAsState()
	
	val selectVoiceAndGoBack by viewModel.viewState.selectedVoice.collectAsState()
	
	val navigateToSubscriptionScreenEvent by viewModel.viewState.event.collectAsState()
	
	// Keyed on a constant, so the load event is sent once when the screen enters composition, not
	// on every recomposition.
	LaunchedEffect(true) {
		viewModel.analytics.eventTracker.sendEvent(AnalyticsEvent(null, "Voice Screen Loaded"), "Voice Screen Loaded")
	}
	
	// Hands the chosen voice id back to the previous screen, then leaves this one.
	val event = selectVoiceAndGoBack
	// The block runs only when consume() returns true.
	if (event != null && event.consume()) {
		navController.previousBackStackEntry?.savedStateHandle?.set("voiceId", selectVoiceAndGoBack?.let {
			it.hasBeenHandled = true
			it.content
		})
		// The id is written before popping because, after popBackStack, previousBackStackEntry
		// would refer to a different entry.
		navController.popBackStack()
	}
	
	// The placeholder replacement yields the route GET_PRO?launched_from=voice.
	if (navigateToSubscriptionScreenEvent?.consume() == true) {
		navController.navigate("GET_PRO?launched_from={launched_from}".replace("{launched_from}", "voice"))
	}
	
	// Back does not pop here directly; it calls addVoiceToCategory(null, 0) on the view model.
	TitledScreen(title = stringResource(R.string.addVoiceScreen_topBar_title), onBackClick = { viewModel.addVoiceToCategory(null, 0) }) {
		LazyColumn(modifier = Modifier.padding(start = 16.dp, end = 16.dp).fillMaxSize()) {
			// The grid uses three columns; section five pairs the freeFlagEnabled flag with the
			// freeCatalog groups.
			VoiceListContent(
				sectionOneVisible = showFavoritesSection,
				sectionOneVoices = favoritesVoices,
				columnCount = 3,
				sectionTwoVisible = showCustomizedVoicesSection,
				sectionTwoVoices = customizedVoices,
				sectionThreeVisible = showLimitedVoicesSection,
				sectionThreeVoices = limitedVoices,
				sectionFourVisible = showSubscribedVoicesSection,
				sectionFourVoices = subscribedVoices,
				sectionFiveVisible = showNavigateToVoiceControlScreen,
				sectionFiveVoices = voiceGroups,
				viewModel = viewModel,
			)
		}
	}
}


@Composable
fun SectionHeader(label: String, modifier: Modifier = Modifier, isProVoice: Boolean = false) {
	// The 22dp top padding separates consecutive sections; the optional pro label stacks above the
	// title row.
	Column(modifier = modifier.fillMaxWidth().padding(top = 22.dp, bottom = 8.dp))
	{
		if (isProVoice)
			Text(
				text = stringResource(R.string.addVoiceScreen_proText).uppercase(Locale.getDefault()),
				modifier = Modifier.padding(end = 16.dp),
				textAlign = TextAlign.Left,
				style = MaterialTheme.typography.subtitle2
			)
		
		
		Row(modifier = Modifier.fillMaxWidth())
		{
			
			// Uppercasing follows the device's default locale, so the same label can render
			// differently, for example with dotted and dotless i under Turkish.
			Text(
				text = label.uppercase(Locale.getDefault()),
				modifier = Modifier.padding(end = 16.dp).align(Alignment.CenterVertically),
				textAlign = TextAlign.Left,
				style = MaterialTheme.typography.subtitle1
			)
			
			Divider(modifier = Modifier.align(Alignment.CenterVertically), color = colorOffWhite, thickness = 1.dp)
		}
	}
}

@Composable
internal fun VoiceGroupList(
	voices: List<VoiceItem>,
	onItemClicked: (String) -> Unit
) {
	// BoxWithConstraints fills the available space, so the grid is composed with the incoming size
	// constraints known.
	BoxWithConstraints(modifier = Modifier.fillMaxSize())
	{
		VoiceGridWithConstraints(voices, onItemClicked)
	}
}


@Composable
internal fun FreeVoicesSection(label: String, onCardClicked: () -> Unit) {
	Column(modifier = Modifier.padding(bottom = 6.dp))
	{
		// The header text is fixed; the label argument appears only on the timer card below.
		SectionHeader(stringResource(R.string.addVoiceScreen_todayFreeVoicesSection))
		
		TimerFreeVoicesComp(timeText = label, onClick = onCardClicked)
	}
	
}
