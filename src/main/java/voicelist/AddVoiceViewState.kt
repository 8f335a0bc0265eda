package voicelist

import app.events2.Event
import app.events2.EventParam
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The add-voice screen's state: the five sections with whether each is shown, the free voices'
 * countdown text, and two one-shot events: the picked voice's id, and the request for Get Pro.
 */
class AddVoiceViewState(
    val freeCatalog: StateFlow<VoiceListState>,
    val proCatalog: StateFlow<VoiceListState>,
    val proFlagVoices: StateFlow<VoiceListState>,
    val freeFlagVoices: StateFlow<VoiceListState>,
    val allCatalog: StateFlow<VoiceListState>,
    val freeCatalogEnabled: StateFlow<Boolean>,
    val freeFlagEnabled: StateFlow<Boolean>,
    val proCatalogEnabled: StateFlow<Boolean>,
    val proFlagEnabled: StateFlow<Boolean>,
    val allCatalogEnabled: StateFlow<Boolean>,
    val freeVoicesTimerText: StateFlow<String>,
    val selectedVoice: MutableStateFlow<EventParam<String?>?> = MutableStateFlow(null),
    val event: MutableStateFlow<Event?> = MutableStateFlow(null),
)
