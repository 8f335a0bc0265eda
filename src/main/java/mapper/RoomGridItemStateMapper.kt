/*
 * Turns each grid item into the content a grid cell shows. Text, images, pro labels and the
 * enabled flag are taken from the item once, and state flows drive the selected highlight. Voice
 * and free-slot cells derive selection from the observed current voice, mapped through mapToState
 * in the scope passed as listener. Most action cells reuse flows already held by the injected use
 * cases or their repositories. Visible is always a new flow set to false, and each constructor
 * dependency is used only for its type: pageRepository supplies the voice stream, and
 * voiceRepository supplies the mute-mic flow.
 */
package mapper

import app.flow.mapToState
import app.gridcell.GridCellContent
import circlemenu.GridBaseViewModel
import circlemenu.ShowCircleAroundMuteAllSoundsItemUseCase
import circlemenu.ShowCircleAroundSelectRandomVoiceItemUseCase
import desktopstate.GetBackgroundSoundStateUseCase
import desktopstate.GetHearMyVoiceStateUseCase
import desktopstate.GetMuteMicStateUseCase
import desktopstate.GetMuteSoundEffectsForMeStateUseCase
import desktopstate.GetVoiceChangerStateUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import usecase2.ObserveVoiceStateUseCase
import telderia.TeldeRiaItem

/**
 * Implements GridCellContentConverter. The two circle use cases hand over ready state flows
 * directly, while the five desktop-state use cases are reached through their repository property.
 */
class RoomGridItemStateMapper(
    private val gridRepository: GridBaseViewModel,
    private val pageRepository: ObserveVoiceStateUseCase,
    private val voiceRepository: GetMuteMicStateUseCase,
    private val muteAllSoundsUseCase: GetBackgroundSoundStateUseCase,
    private val soundboardUseCase: GetHearMyVoiceStateUseCase,
    private val folderUseCase: GetMuteSoundEffectsForMeStateUseCase,
    private val playingUseCase: GetVoiceChangerStateUseCase,
    private val showCircleAroundMuteAllSoundsItemUseCase: ShowCircleAroundMuteAllSoundsItemUseCase,
    private val showCircleAroundSelectRandomVoiceItemUseCase: ShowCircleAroundSelectRandomVoiceItemUseCase,
) : GridCellContentConverter {
    /**
     * The when is used as a value and has no else branch, so every TeldeRiaItem subtype needs its
     * own branch here. Each action subtype maps to one fixed content type; changing a pairing
     * changes what that cell shows.
     */
    override fun toPresentationItem(item: TeldeRiaItem, listener: CoroutineScope): GridCellContent {
        // A new content object with new fixed-value flows is built on every call, and nothing is
        // cached. Calling again for the same item derives its voice-based selection again in the
        // given scope.
        return when (item) {
            is TeldeRiaItem.VoiceItem -> {
                // The enabled flag is taken once from the voice attributes and is not observed.
                val showEnabled = MutableStateFlow(item.voice.attributes.isEnabled)
                // The selected state is derived from the observed voice stream through the
                // listener. It is true only while the current voice's id equals this item's voice
                // id, so a null voice gives false.
                GridCellContent.Voice(
                    id = item.id,
                    showSelected = pageRepository.observeVoiceState().mapToState(listener) { voice ->
                        voice?.id == item.voice.id
                    },
                    showEnabled = showEnabled,
                    showVisible = MutableStateFlow(false),
                    text = item.voice.friendlyName,
                    imageUri = item.voice.images.transparentUri
                )
            }
            is TeldeRiaItem.FreeVoiceSlotItem -> {
                // A free voice slot renders as ordinary Voice content, using the same id match
                // against the observed voice as a plain voice item. Only the flow is built before
                // the constructor call.
                val showActiveState = pageRepository.observeVoiceState().mapToState(listener) { voice ->
                    voice?.id == item.voice.id
                }
                GridCellContent.Voice(
                    id = item.id,
                    showSelected = showActiveState,
                    showEnabled = MutableStateFlow(item.voice.attributes.isEnabled),
                    showVisible = MutableStateFlow(false),
                    text = item.voice.friendlyName,
                    imageUri = item.voice.images.transparentUri
                )
            }
            is TeldeRiaItem.SoundItem -> {
                // Visible is always false for sounds. Playing and pro state are passed straight
                // from the sound's attributes.
                GridCellContent.Sound(
                    id = item.id,
                    showSelected = item.sound.attributes.isPlaying,
                    showEnabled = MutableStateFlow(item.sound.attributes.isEnabled),
                    showVisible = MutableStateFlow(false),
                    text = item.sound.name,
                    imageUri = item.sound.images.defaultUri,
                    showProLabel = item.sound.attributes.requiresPro
                )
            }
            is TeldeRiaItem.SoundboardItem -> {
                // Soundboard cells are never selected or visible, and no image uri is passed.
                // Enabled and the pro label come from the soundboard's attributes.
                GridCellContent.Soundboard(
                    id = item.id,
                    showSelected = MutableStateFlow(false),
                    showEnabled = MutableStateFlow(item.soundboard.attributes.isEnabled),
                    showVisible = MutableStateFlow(false),
                    text = item.soundboard.name,
                    showProLabel = item.soundboard.attributes.requiresPro
                )
            }
            is TeldeRiaItem.FolderItem -> {
                // Folder cells are always enabled and never selected, and their label is the child
                // grid's name. For example, a childIndex of 0 gives null, 42 gives "42", and 100
                // gives "+99". Any value outside 0 to 99, negatives included, also gives "+99".
                GridCellContent.Folder(
                    id = item.id,
                    showSelected = MutableStateFlow(false),
                    showEnabled = MutableStateFlow(true),
                    showVisible = MutableStateFlow(false),
                    text = item.childGrid.name,
                    // No text for an empty folder; counts of 100 and above are capped at "+99"
                    itemsCountText = item.childIndex.let { count ->
                        if (count == 0L) null else if (count in 1L until 100L) count.toString() else "+99"
                    }
                )
            }
            is TeldeRiaItem.ActionItem.BackActionItem -> {
                // BackActionItem maps to Beep content with only fixed flows, so it is never
                // selected and always enabled.
                GridCellContent.Action.Beep(
                    id = item.id,
                    showSelected = MutableStateFlow(false),
                    showEnabled = MutableStateFlow(true),
                    showVisible = MutableStateFlow(false)
                )
            }
            is TeldeRiaItem.ActionItem.RefreshActionItem -> {
                // Selection shares the flow held by ShowCircleAroundSelectRandomVoiceItemUseCase,
                // so every SetRandomVoice cell from this mapper shows the circle at the same time.
                GridCellContent.Action.SetRandomVoice(
                    id = item.id,
                    showSelected = showCircleAroundSelectRandomVoiceItemUseCase.selectRandomVoiceVisibleState,
                    showEnabled = MutableStateFlow(true),
                    showVisible = MutableStateFlow(false)
                )
            }
            is TeldeRiaItem.ActionItem.HelpActionItem -> {
                // Selection reuses showCircleState from ShowCircleAroundMuteAllSoundsItemUseCase,
                // so all StopAllSounds cells highlight together.
                GridCellContent.Action.StopAllSounds(
                    id = item.id,
                    showSelected = showCircleAroundMuteAllSoundsItemUseCase.showCircleState,
                    showEnabled = MutableStateFlow(true),
                    showVisible = MutableStateFlow(false)
                )
            }
            is TeldeRiaItem.ActionItem.SettingsActionItem -> {
                // In the five toggle branches, the selected flow comes from a repository on an
                // injected desktop-state use case, and the highlight follows that flow. Here it is
                // the background-effect flow.
                GridCellContent.Action.ToggleBase.ToggleBackgroundEffect(
                    id = item.id,
                    showSelected = muteAllSoundsUseCase.repository.observeBackgroundEffect(),
                    showEnabled = MutableStateFlow(true),
                    showVisible = MutableStateFlow(false)
                )
            }
            is TeldeRiaItem.ActionItem.HomeActionItem -> {
                // The hear-my-voice flow is read through the soundboardUseCase repository.
                GridCellContent.Action.ToggleBase.ToggleHearMyVoice(
                    id = item.id,
                    showSelected = soundboardUseCase.repository.observeHearMyVoice(),
                    showEnabled = MutableStateFlow(true),
                    showVisible = MutableStateFlow(false)
                )
            }
            is TeldeRiaItem.ActionItem.ForwardActionItem -> {
                // The mute-mic flow is read through the voiceRepository use case's repository.
                GridCellContent.Action.ToggleBase.ToggleMuteMic(
                    id = item.id,
                    showSelected = voiceRepository.repository.observeMuteMic(),
                    showEnabled = MutableStateFlow(true),
                    showVisible = MutableStateFlow(false)
                )
            }
            is TeldeRiaItem.ActionItem.ExitActionItem -> {
                // The mute-sounds-for-me flow is read through the folderUseCase repository.
                GridCellContent.Action.ToggleBase.ToggleMuteSoundsForMe(
                    id = item.id,
                    showSelected = folderUseCase.repository.observeMuteSoundsForMe(),
                    showEnabled = MutableStateFlow(true),
                    showVisible = MutableStateFlow(false)
                )
            }
            is TeldeRiaItem.ActionItem.SearchActionItem -> {
                // The voice-changer flow is read through the playingUseCase repository.
                GridCellContent.Action.ToggleBase.ToggleVoiceChanger(
                    id = item.id,
                    showSelected = playingUseCase.repository.observeVoiceChanger(),
                    showEnabled = MutableStateFlow(true),
                    showVisible = MutableStateFlow(false)
                )
            }
        }
    }
}
