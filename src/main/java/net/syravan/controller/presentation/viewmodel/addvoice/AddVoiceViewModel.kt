/*
 * Builds the state for a voice picker that splits one voice list into five numbered sections
 * according to the user's license, then reports the position a chosen voice held across all
 * sections. Each section flow combines the same two sources, the voice list and the license state.
 * It ignores the lambda arguments and reads the current values through the voices and isProUser
 * getters instead. A selection enters through onVoiceSelected, which checks the voice's enabled
 * attribute and the license, then either calls addVoiceToCategory or sets a one-off event.
 * addVoiceToCategory reads the section flows already built here to turn an index within one
 * section into an overall position, which it sends as an analytics event.
 */
package net.syravan.controller.presentation.viewmodel.addvoice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ui.AnalyticsEvent
import app.duration.DurationFormatter
import app.events2.Event
import app.events2.EventParam
import app.flow.combine
import app.flow.mapToState
import app.vmdata.LicenseType
import app.vmdata.Voice
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.flow.MutableStateFlow
import usecase.ObserveCountUseCase
import usecase.ObserveStateUseCase
import usecase2.ObserveVoiceListUseCase
import app.analytics.EventTracker
import voice.PresetOrderComparator
import voice.PresetPriorityComparator
import voice.PresetRankComparator
import voice.PresetSortComparator
import voice.VoiceMetadataMapper
import addvoiceanalytics.AddVoiceTracker
import voicelist.AddVoiceViewState
import voices.VoiceItem
import voicelist.VoiceListState

/**
 * getNextFreeVoicesRollSecondsUseCase is a plain parameter rather than a property, so it is only
 * usable while viewState is being built.
 */
class AddVoiceViewModel(
    private val getVoicesListUseCase: ObserveVoiceListUseCase,
    private val getLicenseStateUseCase: ObserveStateUseCase,
    getNextFreeVoicesRollSecondsUseCase: ObserveCountUseCase,
    private val getFreeVoiceTimerTextUseCase: DurationFormatter,
    val analytics: AddVoiceTracker,
) : ViewModel() {

    /**
     * The category numbers given here (1 to 5) are the same ones addVoiceToCategory switches on,
     * so renumbering a section means changing both places. Section 1 is filled for every user,
     * sections 2 and 3 only for Pro, and section 5 only for users who are not Pro.
     */
    val viewState: AddVoiceViewState = AddVoiceViewState(
        freeCatalog = combine(getVoicesListUseCase.observeVoices(), getLicenseStateUseCase.observeState(), viewModelScope) { _, _ ->
            VoiceListState(
                voices = voices
                    .filter { it.attributes.isCustom.not() }
                    .map { it.toVoiceItem() }
                    .sortedWith(PresetOrderComparator()),
                category = 1,
                categoryEnabled = isProUser.not(),
            )
        },
        proCatalog = combine(getVoicesListUseCase.observeVoices(), getLicenseStateUseCase.observeState(), viewModelScope) { _, _ ->
            VoiceListState(
                voices = if (isProUser) {
                    // Users who are not Pro get an empty list, so this section adds nothing to the
                    // position offsets for them.
                    voices
                        .filter { it.attributes.isCustom }
                        .map { it.toVoiceItem() }
                        .sortedWith(PresetRankComparator())
                } else emptyList(),
                category = 2,
                categoryEnabled = false,
            )
        },
        proFlagVoices = combine(getVoicesListUseCase.observeVoices(), getLicenseStateUseCase.observeState(), viewModelScope) { _, _ ->
            VoiceListState(
                voices = if (isProUser) {
                    // Favourite voices appear here only for Pro users; everyone else gets an empty
                    // list.
                    voices
                        .filter { it.attributes.isFavorite }
                        .map { it.toVoiceItem() }
                        .sortedWith(PresetSortComparator())
                } else emptyList(),
                category = 3,
                categoryEnabled = false,
            )
        },
        freeFlagVoices = combine(getVoicesListUseCase.observeVoices(), getLicenseStateUseCase.observeState(), viewModelScope) { _, _ ->
            VoiceListState(
                voices = if (isProUser) {
                    // Pro users get no entries in this section, so its count is zero for them in
                    // addVoiceToCategory.
                    emptyList()
                } else {
                    voices
                        .filter { it.attributes.isEnabled }
                        .map { it.toVoiceItem() }
                        .sortedWith(PresetPriorityComparator())
                },
                category = 5,
                categoryEnabled = false,
            )
        },
        allCatalog = combine(getVoicesListUseCase.observeVoices(), getLicenseStateUseCase.observeState(), viewModelScope) { _, _ ->
            VoiceListState(
                voices = voices
                    .filter { it.attributes.isPurchased }
                    .map { it.toVoiceItem() },
                category = 4,
                categoryEnabled = false,
            )
        },
        freeCatalogEnabled = getLicenseStateUseCase.observeState()
            .mapToState(viewModelScope) { it != null && FreeLicenseFilter(it) },
        freeFlagEnabled = MutableStateFlow(true),
        proCatalogEnabled = getLicenseStateUseCase.observeState()
            .mapToState(viewModelScope) { it != null && ProLicenseFilter(it) },
        proFlagEnabled = getLicenseStateUseCase.observeState()
            .mapToState(viewModelScope) { it != null && ProLicenseStateFilter(it) },
        allCatalogEnabled = MutableStateFlow(true),
        freeVoicesTimerText = getNextFreeVoicesRollSecondsUseCase.observeCount()
            .mapToState(viewModelScope) { getFreeVoiceTimerTextUseCase.formatDuration(it) },
    )

    /**
     * This getter has no backing field and reads the flow's current value on every call, which is
     * why the viewState lambdas can use it even though it is declared after viewState.
     */
    val voices: List<Voice> get() = getVoicesListUseCase.observeVoices().value
    /**
     * A null license state and Free both count as not Pro.
     */
    val isProUser: Boolean get() = getLicenseStateUseCase.observeState().value == LicenseType.Pro

    /**
     * Computes the voice's overall position and sends a "Voice Added" analytics event. The
     * selected voice id is recorded first, even when voice is null or category is 0, and in those
     * cases nothing else happens.
     */
    fun addVoiceToCategory(voice: Voice?, category: Int) {
        viewState.selectedVoice.value = EventParam(voice?.id)
        if (voice != null && category != 0) {
            // A section whose enabled flag is false adds 0 to the offsets. freeFlagEnabled and
            // allCatalogEnabled are constant true, so their counts always apply.
            val freeFlagCount = if (viewState.freeFlagEnabled.value) {
                viewState.freeFlagVoices.value.voices.size
            } else {
                0
            }
            val proFlagCount = if (viewState.proFlagEnabled.value) {
                viewState.proFlagVoices.value.voices.size
            } else {
                0
            }
            val proCatalogCount = if (viewState.proCatalogEnabled.value) {
                viewState.proCatalog.value.voices.size
            } else {
                0
            }
            val allCatalogCount = if (viewState.allCatalogEnabled.value) {
                viewState.allCatalog.value.voices.size
            } else {
                0
            }
            // A category other than 0 to 5 throws. A voice absent from its section gives -1, which
            // takeIf turns into null, so no event is sent.
            val index = when (category) {
                1 ->
                    viewState.freeCatalog.value.voices.indexOfFirst { it.id == voice.id }
                2 ->
                    viewState.proCatalog.value.voices.indexOfFirst { it.id == voice.id }
                3 ->
                    viewState.proFlagVoices.value.voices.indexOfFirst { it.id == voice.id }
                4 ->
                    viewState.allCatalog.value.voices.indexOfFirst { it.id == voice.id }
                5 ->
                    viewState.freeFlagVoices.value.voices.indexOfFirst { it.id == voice.id }
                else -> throw NoWhenBranchMatchedException()
            }.takeIf { it >= 0 }
            if (index != null) {
                // Offset of the voice's section within the whole list, in display order
                val position = index + when (category) {
                    // The offsets imply the display order 5, 3, 2, 4, 1. For example, with 3
                    // free-flag voices, the Pro sections disabled and 2 purchased voices, index 1
                    // in section 1 gives position 1 + 3 + 0 + 0 + 2 = 6.
                    1 -> intArrayOf(
                        freeFlagCount,
                        proFlagCount,
                        proCatalogCount,
                        allCatalogCount
                    ).sum()
                    2 -> freeFlagCount + proFlagCount
                    3 -> freeFlagCount
                    4 -> freeFlagCount + proFlagCount + proCatalogCount
                    5 -> 0
                    else -> throw NoWhenBranchMatchedException()
                }
                analytics.eventTracker.sendEvent(
                    AnalyticsEvent(null, "Voice Added", VoiceMetadataMapper(voice, position))
                )
            }
        }
    }

    fun onVoiceSelected(voiceId: String, category: Int) {
        // first throws NoSuchElementException if the id is not in the current voice list.
        val selectedVoice = voices.first { it.id == voiceId }
        // For Pro users a disabled voice is ignored silently, with no event.
        if (isProUser) {
            if (selectedVoice.attributes.isEnabled) {
                addVoiceToCategory(selectedVoice, category)
            }
        } else if (selectedVoice.attributes.isEnabled) {
            addVoiceToCategory(selectedVoice, category)
        } else {
            // Only a user who is not Pro and picks a disabled voice reaches here, and this sets a
            // new Event instance.
            viewState.event.value = Event()
        }
    }

    /**
     * As a member extension, this reads isProUser at the moment of mapping, so lock state follows
     * the license value current when a section recomputes.
     */
    fun Voice.toVoiceItem(): VoiceItem = VoiceItem(
        id = id,
        name = friendlyName,
        avatarUrl = images.transparentUri,
        tag = attributes.isNew,
        isLocked = if (isProUser) {
            !attributes.isEnabled
        } else {
            // Every voice is locked for users who are not Pro, whatever its enabled attribute.
            true
        }
    )

    /**
     * Null license states are excluded by the callers' it != null check before this runs.
     */
    private object FreeLicenseFilter : (LicenseType) -> Boolean {

        override fun invoke(p1: LicenseType) = p1 == LicenseType.Free
    }

    private object ProLicenseFilter : (LicenseType) -> Boolean {

        override fun invoke(p1: LicenseType) = p1 == LicenseType.Pro
    }

    /**
     * Applies the same Pro check as ProLicenseFilter, and backs proFlagEnabled.
     */
    private object ProLicenseStateFilter : (LicenseType) -> Boolean {

        override fun invoke(p1: LicenseType) = p1 == LicenseType.Pro
    }
}
