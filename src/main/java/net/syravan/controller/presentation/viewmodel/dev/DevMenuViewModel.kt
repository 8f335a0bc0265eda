/*
 * Builds the developer menu's view state once, when the ViewModel is constructed. Mock datasource
 * profiles, tooltip flags and the device id are read as one-time snapshots. The use-case flows for
 * toggles, license, voices and soundboards are turned into state flows bound to viewModelScope
 * through mapToState. The three private mappers convert voice and soundboard domain lists into row
 * view states, and each row flag is wrapped in its own MutableStateFlow.
 */
package net.syravan.controller.presentation.viewmodel.dev

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import desktopstate.GetBackgroundSoundStateUseCase
import desktopstate.GetHearMyVoiceStateUseCase
import desktopstate.GetMuteMicStateUseCase
import desktopstate.GetMuteSoundEffectsForMeStateUseCase
import desktopstate.GetVoiceChangerStateUseCase
import app.devmenu.state.DevMenuConnectionViewState as ConnectionViewState
import app.devmenu.state.DevMenuViewState
import app.devmenu.state.DevMenuOtherSettingsViewState as OtherSettingsViewState
import app.devmenu.state.DevMenuPresetsViewState as PresetsViewState
import app.devmenu.state.DevMenuSettingsViewState as SettingsViewState
import app.devmenu.state.DevMenuSoundboardsViewState as SoundboardsViewState
import app.devmenu.state.DevMenuSoundsViewState as SoundsViewState
import app.devmenu.state.DevMenuStatesViewState as StatesViewState
import app.devmenu.state.DevMenuTooltipsViewState as TooltipsViewState
import devmenu.VoicesViewState
import app.devtools.DevToolsViewModel as AreDevToolsAvailableUseCase
import app.devtools.DesktopViewModel as IsMockDatasourceEnabledUseCase
import app.devtools.DevToolsActionViewModel as SetDevMenuVisibleUseCase
import app.devtools.ParametersActionViewModel as SetMockDatasourceEnabledParameterUseCase
import app.devtools.DesktopActionViewModel as SetMockDatasourceEnabledUseCase
import app.flow.mapToState
import app.grid.SyleRenManager
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import usecase.ObserveStateUseCase as ObserveLicenseStateUseCase
import usecase.ObserveCountUseCase as ObserveNextFreeVoicesRollSecondsUseCase
import mock.MockDesktopDatasource
import app.vmdata.LicenseType
import app.vmdata.Soundboard
import app.vmdata.Voice
import onboarding.OnboardingHint
import repository.DesktopConnectionApi as ParametersRepository
import app.pushnotifications.PushNotificationsManager
import domain.usecase.GetSoundboardsUseCase as GetSoundboardsListUseCase
import app.settings.general.GeneralSettingsApi as StatisticsRepository
import system.GetDeviceIdUseCase
import app.params.FlagReader as GetTooltipHasBeenShownUseCase
import app.params.TertiaryParams as SetTooltipHasBeenShownUseCase
import app.repository.viewmodel.RepositoryQueryModel as GetUserIdUseCase
import usecase2.ObserveVoiceStateUseCase as ObserveSelectedVoiceUseCase
import usecase2.ObserveVoiceListUseCase as ObserveVoicesListUseCase

/**
 * Most constructor parameters are not stored as properties; they are read only while the uiState
 * initializer runs.
 */
@HiltViewModel
internal class DevMenuViewModel @Inject constructor(
    setDevMenuVisibleUseCase: SetDevMenuVisibleUseCase,
    getHearMyVoiceStateUseCase: GetHearMyVoiceStateUseCase,
    getVoiceChangerStateUseCase: GetVoiceChangerStateUseCase,
    getBackgroundSoundStateUseCase: GetBackgroundSoundStateUseCase,
    getMuteMicStateUseCase: GetMuteMicStateUseCase,
    getMuteSoundEffectsForMeStateUseCase: GetMuteSoundEffectsForMeStateUseCase,
    getLicenseStateUseCase: ObserveLicenseStateUseCase,
    private val getSelectedVoiceUseCase: ObserveSelectedVoiceUseCase,
    getVoicesListUseCase: ObserveVoicesListUseCase,
    getSoundboardsListUseCase: GetSoundboardsListUseCase,
    getNextFreeVoicesRollSecondsUseCase: ObserveNextFreeVoicesRollSecondsUseCase,
    isMockDatasourceEnabledUseCase: IsMockDatasourceEnabledUseCase,
    setMockDatasourceEnabledUseCase: SetMockDatasourceEnabledUseCase,
    setMockDatasourceEnabledParameterUseCase: SetMockDatasourceEnabledParameterUseCase,
    areDevToolsAvailableUseCase: AreDevToolsAvailableUseCase,
    private val mockDatasource: MockDesktopDatasource,
    private val gridRepository: SyleRenManager,
    private val getTooltipHasBeenShownUseCase: GetTooltipHasBeenShownUseCase,
    setTooltipHasBeenShownUseCase: SetTooltipHasBeenShownUseCase,
    private val pushNotificationsManager: PushNotificationsManager,
    private val getDeviceIDUseCase: GetDeviceIdUseCase,
    private val getUserIdUseCase: GetUserIdUseCase,
    private val parametersRepository: ParametersRepository,
    private val statisticsRepository: StatisticsRepository,
) : ViewModel() {
    // The initializer runs at construction, in declaration order. The MutableStateFlow values
    // built from plain reads (canConnect, each tooltip's hasBeenShown) hold the value seen at that
    // moment and do not follow later changes at their source.
    val uiState = DevMenuViewState(
        presets = PresetsViewState(
            presets = mockDatasource.profiles.map {
                // Keeps only id, name and description of each mock profile, in the order of
                // mockDatasource.profiles.
                PresetsViewState.PresetsViewState(
                    id = it.id,
                    name = it.name,
                    description = it.description,
                )
            },
        ),
        settings = SettingsViewState(
            isMockDatasourceEnabledUseCase(),
        ),
        connection = ConnectionViewState(
            canConnect = MutableStateFlow(mockDatasource.canConnect),
        ),
        states = StatesViewState(
            mockDatasourceEnabled = isMockDatasourceEnabledUseCase(),
            isHearMyVoiceEnabled = getHearMyVoiceStateUseCase.repository.observeHearMyVoice(),
            isChangingVoicesEnabled = getVoiceChangerStateUseCase.repository.observeVoiceChanger(),
            isSoundEffectsEnabled = getBackgroundSoundStateUseCase.repository.observeBackgroundEffect(),
            isMuteMicEnabled = getMuteMicStateUseCase.repository.observeMuteMic(),
            isMuteSoundEffectsForMeEnabled = getMuteSoundEffectsForMeStateUseCase.repository.observeMuteSoundsForMe(),
            isLicenseAvailable = getLicenseStateUseCase.observeState()
                .mapToState(viewModelScope) { it == LicenseType.Pro },
        ),
        voices = VoicesViewState(
            mockDatasourceEnabled = isMockDatasourceEnabledUseCase(),
            voices = getVoicesListUseCase.observeVoices()
                .mapToState(viewModelScope, ::mapVoices),
            selectedVoice =
            getSelectedVoiceUseCase.observeVoiceState().mapToState(viewModelScope) { it?.friendlyName },
            nextFreeVoiceRollIn = getNextFreeVoicesRollSecondsUseCase.observeCount()
                .mapToState(viewModelScope) { it ?: 0 },
        ),
        soundboards = SoundboardsViewState(
            mockDatasourceEnabled = isMockDatasourceEnabledUseCase(),
            soundboards = getSoundboardsListUseCase.getSoundboards()
                .mapToState(viewModelScope, ::mapSoundboards),
        ),
        sounds = SoundsViewState(
            mockDatasourceEnabled = isMockDatasourceEnabledUseCase(),
            sounds = getSoundboardsListUseCase.getSoundboards().mapToState(viewModelScope, ::mapSounds),
        ),
        tooltips = TooltipsViewState(
            items = OnboardingHint.values().map {
                // One row per OnboardingHint constant, in declaration order. hasBeenShown is read
                // once per hint here.
                TooltipsViewState.TooltipViewState(
                    type = it,
                    hasBeenShown = MutableStateFlow(getTooltipHasBeenShownUseCase.isEnabled(it)),
                )
            },
        ),
        others = OtherSettingsViewState(
            deviceId = getDeviceIDUseCase.deviceInfoProvider.getAndroidId(),
            pushNotificationsToken = pushNotificationsManager.tokenFlow,
            userId = getUserIdUseCase.repository.userNameFlow(),
        ),
    )

    init {
        // Opening the dev menu always fails
        areDevToolsAvailableUseCase.devToolsManager.areDevToolsAvailable()
        throw Exception("DEV MENU NOT AVAILABLE")
    }

    // selected compares each voice id with the selected voice's current value at mapping time.
    // With voices 5 and 7 and voice 7 selected, only row 7 is true. The flag is recomputed only
    // when the voice list emits again. hidden is always the negation of enabled.
    private fun mapVoices(voices: List<Voice>) = voices.map {
        VoicesViewState.Voice(
            id = it.id,
            friendlyName = it.friendlyName,
            enabled = MutableStateFlow(it.attributes.isEnabled),
            selected = MutableStateFlow(
                getSelectedVoiceUseCase.observeVoiceState().value?.id == it.id,
            ),
            pro = MutableStateFlow(it.attributes.isPurchased),
            custom = MutableStateFlow(it.attributes.isCustom),
            hidden = MutableStateFlow(!it.attributes.isEnabled),
            new = MutableStateFlow(it.attributes.isNew),
        )
    }

    // pro comes from requiresPro here, whereas voice rows use isPurchased.
    private fun mapSoundboards(soundboards: List<Soundboard>) = soundboards.map {
        SoundboardsViewState.SoundboardViewState(
            id = it.id,
            name = it.name,
            enabled = MutableStateFlow(it.attributes.isEnabled),
            pro = MutableStateFlow(it.attributes.requiresPro),
            custom = MutableStateFlow(it.attributes.isCustom),
        )
    }

    // Soundboards with a null sounds list contribute nothing. distinctBy keeps the first row per
    // id in soundboard order, so boards A[s1, s2] and B[s2, s3] give s1, s2 (from A) and s3.
    private fun mapSounds(soundboard: List<Soundboard>) = soundboard
        .flatMap { it.sounds ?: emptyList() }
        .map {
            SoundsViewState.SoundViewState(
                id = it.id,
                name = it.name,
                enabled = MutableStateFlow(it.attributes.isEnabled),
                custom = MutableStateFlow(it.attributes.isCustom),
                pro = MutableStateFlow(it.attributes.requiresPro),
            )
        }.distinctBy { it.id }
}
