package net.syravan.controller.presentation.viewmodel.dev

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import desktopstate.GetBackgroundSoundStateUseCase
import desktopstate.GetHearMyVoiceStateUseCase
import desktopstate.GetMuteMicStateUseCase
import desktopstate.GetMuteSoundEffectsForMeStateUseCase
import desktopstate.GetVoiceChangerStateUseCase
import app.devmenu.state.ConnectionViewState
import app.devmenu.state.DevMenuViewState
import app.devmenu.state.OtherSettingsViewState
import app.devmenu.state.PresetsViewState
import app.devmenu.state.SettingsViewState
import app.devmenu.state.SoundboardsViewState
import app.devmenu.state.SoundsViewState
import app.devmenu.state.StatesViewState
import app.devmenu.state.TooltipsViewState
import devmenu.VoicesViewState
import devtools.AreDevToolsAvailableUseCase
import devtools.IsMockDatasourceEnabledUseCase
import devtools.SetDevMenuVisibleUseCase
import devtools.SetMockDatasourceEnabledParameterUseCase
import devtools.SetMockDatasourceEnabledUseCase
import app.flow.mapToState
import app.grid.SyleRenManager
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import license.ObserveLicenseStateUseCase
import license.ObserveNextFreeVoicesRollSecondsUseCase
import mock.MockDesktopDatasource
import app.vmdata.LicenseType
import model.Soundboard
import app.vmdata.Voice
import onboarding.OnboardingHint
import parameters.ParametersRepository
import app.pushnotifications.PushNotificationsManager
import soundboards.GetSoundboardsListUseCase
import statistics.StatisticsRepository
import system.GetDeviceIdUseCase
import tooltips.GetTooltipHasBeenShownUseCase
import tooltips.SetTooltipHasBeenShownUseCase
import user.GetUserIdUseCase
import voices.ObserveSelectedVoiceUseCase
import voices.ObserveVoicesListUseCase

/**
 * Assembles the dev menu view state from the mock datasource, the desktop state repositories and
 * several use cases.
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
    // Property initializers run before init, so every use case call below happens during
    // construction.
    val uiState = DevMenuViewState(
        presets = PresetsViewState(
            presets = mockDatasource.profiles.map {
                PresetsViewState.Preset(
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
            isHearMyVoiceEnabled = getHearMyVoiceStateUseCase.repository.hearMyVoiceState,
            isChangingVoicesEnabled = getVoiceChangerStateUseCase.repository.voiceChangerState,
            isSoundEffectsEnabled = getBackgroundSoundStateUseCase.repository.backgroundSoundState,
            isMuteMicEnabled = getMuteMicStateUseCase.repository.muteMicState,
            isMuteSoundEffectsForMeEnabled = getMuteSoundEffectsForMeStateUseCase.repository.muteSoundEffectsForMeState,
            isLicenseAvailable = getLicenseStateUseCase()
                .mapToState(viewModelScope) { it == LicenseType.Pro },
        ),
        voices = VoicesViewState(
            mockDatasourceEnabled = isMockDatasourceEnabledUseCase(),
            voices = getVoicesListUseCase()
                .mapToState(viewModelScope, ::mapVoices),
            selectedVoice =
            getSelectedVoiceUseCase().mapToState(viewModelScope) { it?.friendlyName },
            nextFreeVoiceRollIn = getNextFreeVoicesRollSecondsUseCase()
                .mapToState(viewModelScope) { it ?: 0 },
        ),
        soundboards = SoundboardsViewState(
            mockDatasourceEnabled = isMockDatasourceEnabledUseCase(),
            soundboards = getSoundboardsListUseCase()
                .mapToState(viewModelScope, ::mapSoundboards),
        ),
        sounds = SoundsViewState(
            mockDatasourceEnabled = isMockDatasourceEnabledUseCase(),
            sounds = getSoundboardsListUseCase().mapToState(viewModelScope, ::mapSounds),
        ),
        tooltips = TooltipsViewState(
            tooltips = OnboardingHint.values().map {
                TooltipsViewState.TooltipViewState(
                    hint = it,
                    hasBeenShown = MutableStateFlow(getTooltipHasBeenShownUseCase.isEnabled(it)),
                )
            },
        ),
        other = OtherSettingsViewState(
            deviceId = getDeviceIDUseCase.deviceInfoProvider.getDeviceId(),
            pushNotificationsToken = pushNotificationsManager.getTokenFlow(),
            userId = getUserIdUseCase(),
        ),
    )

    init {
        // Opening the dev menu always fails
        areDevToolsAvailableUseCase.devToolsConfig.areDevToolsAvailable()
        throw Exception("DEV MENU NOT AVAILABLE")
    }

    // selected compares against the selected voice at mapping time. It changes only when the voice
    // list emits again, not when the selection alone changes.
    private fun mapVoices(voices: List<Voice>) = voices.map {
        VoicesViewState.Voice(
            id = it.id,
            friendlyName = it.friendlyName,
            enabled = MutableStateFlow(it.attributes.isEnabled),
            selected = MutableStateFlow(
                getSelectedVoiceUseCase().value?.id == it.id,
            ),
            pro = MutableStateFlow(it.attributes.requiresPro),
            custom = MutableStateFlow(it.attributes.isCustom),
            hidden = MutableStateFlow(it.attributes.isHidden),
            new = MutableStateFlow(it.attributes.isNew),
        )
    }

    private fun mapSoundboards(soundboards: List<Soundboard>) = soundboards.map {
        SoundboardsViewState.Soundboard(
            id = it.id,
            friendlyName = it.name,
            enabled = MutableStateFlow(it.attributes.isEnabled),
            pro = MutableStateFlow(it.attributes.requiresPro),
            custom = MutableStateFlow(it.attributes.isCustom),
        )
    }

    // Sounds from all boards are flattened, and a null sounds list counts as empty. Duplicate ids
    // keep their first occurrence. For example, boards [a, b] and [b, c] give a, b, c.
    private fun mapSounds(soundboard: List<Soundboard>) = soundboard
        .flatMap { it.sounds ?: emptyList() }
        .map {
            SoundsViewState.Sound(
                id = it.id,
                friendlyName = it.friendlyName,
                enabled = MutableStateFlow(it.attributes.isEnabled),
                custom = MutableStateFlow(it.attributes.isCustom),
                pro = MutableStateFlow(it.attributes.pro),
            )
        }.distinctBy { it.id }
}
