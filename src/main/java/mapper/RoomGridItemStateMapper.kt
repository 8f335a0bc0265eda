package mapper

import app.flow.mapToState
import app.gridcell.GridCellContent
import circlemenu.GridBaseViewModel
import circlemenu.ShowCircleAroundMuteAllSoundsItemUseCase
import circlemenu.ShowCircleAroundSelectRandomVoiceItemUseCase
import ui.scroll.s0_2
import toggle.FolderUseCase
import toggle.MuteAllSoundsUseCase
import toggle.PlayingUseCase
import toggle.SoundboardUseCase
import toggle.VoiceRepository
import usecase2.ObserveVoiceStateUseCase
import ve.g0_2
import telderia.TeldeRiaItem

class RoomGridItemStateMapper(
    private val gridRepository: GridBaseViewModel,
    private val pageRepository: ObserveVoiceStateUseCase,
    private val voiceRepository: VoiceRepository,
    private val muteAllSoundsUseCase: MuteAllSoundsUseCase,
    private val soundboardUseCase: SoundboardUseCase,
    private val folderUseCase: FolderUseCase,
    private val playingUseCase: PlayingUseCase,
    private val showCircleAroundMuteAllSoundsItemUseCase: ShowCircleAroundMuteAllSoundsItemUseCase,
    private val showCircleAroundSelectRandomVoiceItemUseCase: ShowCircleAroundSelectRandomVoiceItemUseCase,
) : GridCellContentConverter {
    /**
     * The when is used as a value and has no else branch, so every TeldeRiaItem subtype needs its
     * own branch here. Each action subtype maps to one fixed content type; changing a pairing
     * changes what that cell shows.
     */
    override fun toPresentationItem(item: TeldeRiaItem, listener: g0_2): GridCellContent {
        return when (item) {
            is TeldeRiaItem.VoiceItem -> {
                // The selected and enabled flags are taken once from the voice attributes and are
                // not observed.
                val showSelected = s0_2.a(item.voice.attributes.selected)
                val showEnabled = s0_2.a(item.voice.attributes.enabled)
                // The active state is derived from the observed voice stream through the listener.
                // It is true only while the current voice's id equals this item's voice id, so a
                // null voice gives false.
                GridCellContent.Voice(
                    id = item.id,
                    showSelected = showSelected,
                    showEnabled = showEnabled,
                    name = item.voice.friendlyName,
                    imageUri = item.voice.images.uri,
                    showActiveState = pageRepository.observeVoiceState().mapToState(listener) { voice ->
                        voice?.id == item.voice.id
                    }
                )
            }
            is TeldeRiaItem.FreeVoiceSlotItem -> {
                // Same active-state rule as a plain voice item, so a free slot holding a voice
                // renders as an ordinary voice cell.
                val showActiveState = pageRepository.observeVoiceState().mapToState(listener) { voice ->
                    voice?.id == item.voice.id
                }
                GridCellContent.Voice(
                    id = item.id,
                    showSelected = s0_2.a(item.voice.attributes.selected),
                    showEnabled = s0_2.a(item.voice.attributes.enabled),
                    name = item.voice.friendlyName,
                    imageUri = item.voice.images.uri,
                    showActiveState = showActiveState
                )
            }
            is TeldeRiaItem.SoundItem -> {
                // Enabled is always false for sounds. Playing and pro state are passed straight
                // from the sound's state.
                GridCellContent.Sound(
                    id = item.id,
                    showPlayingState = item.sound.state.playing,
                    showSelected = s0_2.a(item.sound.state.selected),
                    showEnabled = s0_2.a(false),
                    name = item.sound.name,
                    imageUri = item.sound.image.uri,
                    showProState = item.sound.state.isPro
                )
            }
            is TeldeRiaItem.SoundboardItem -> {
                // Only the enabled flag follows the soundboard state; selected and visible are
                // fixed false.
                GridCellContent.Soundboard(
                    id = item.id,
                    showSelected = s0_2.a(false),
                    showEnabled = s0_2.a(item.soundboard.state.selected),
                    showVisible = s0_2.a(false),
                    name = item.soundboard.name,
                    showProState = item.soundboard.state.isPro
                )
            }
            is TeldeRiaItem.FolderItem -> {
                // Example counts: 0 shows nothing, 42 shows "42", 250 shows "+99".
                GridCellContent.Folder(
                    id = item.id,
                    showSelected = s0_2.a(false),
                    showEnabled = s0_2.a(true),
                    showVisible = s0_2.a(false),
                    folderName = item.childGrid.folderName,
                    // No text for an empty folder; counts of 100 and above are capped at "+99"
                    folderItemsCountText = item.childIndex.let { count ->
                        if (count == 0L) null else if (count in 1L until 100L) count.toString() else "+99"
                    }
                )
            }
            is TeldeRiaItem.ActionItem.BackActionItem -> {
                GridCellContent.Action.Beep(
                    id = item.id,
                    showSelected = s0_2.a(false),
                    showEnabled = s0_2.a(true),
                    showVisible = s0_2.a(false)
                )
            }
            is TeldeRiaItem.ActionItem.RefreshActionItem -> {
                // The circle state is shared from the use case, so every cell of this kind shows
                // the same circle.
                GridCellContent.Action.SetRandomVoice(
                    id = item.id,
                    showCircleState = showCircleAroundSelectRandomVoiceItemUseCase.selectRandomVoiceVisibleState,
                    showEnabled = s0_2.a(true),
                    showVisible = s0_2.a(false)
                )
            }
            is TeldeRiaItem.ActionItem.HelpActionItem -> {
                GridCellContent.Action.StopAllSounds(
                    id = item.id,
                    showCircleState = showCircleAroundMuteAllSoundsItemUseCase.showCircleState,
                    showEnabled = s0_2.a(true),
                    showVisible = s0_2.a(false)
                )
            }
            is TeldeRiaItem.ActionItem.SettingsActionItem -> {
                // For the toggle cells, selected is observed live from a repository, so external
                // changes to the setting update the cell. Enabled and visible stay fixed.
                GridCellContent.Action.ToggleBase.ToggleBackgroundEffect(
                    id = item.id,
                    showSelected = muteAllSoundsUseCase.repository.observeBackgroundEffect(),
                    showEnabled = s0_2.a(true),
                    showVisible = s0_2.a(false)
                )
            }
            is TeldeRiaItem.ActionItem.HomeActionItem -> {
                GridCellContent.Action.ToggleBase.ToggleHearMyVoice(
                    id = item.id,
                    showSelected = soundboardUseCase.repository.observeHearMyVoice(),
                    showEnabled = s0_2.a(true),
                    showVisible = s0_2.a(false)
                )
            }
            is TeldeRiaItem.ActionItem.ForwardActionItem -> {
                GridCellContent.Action.ToggleBase.ToggleMuteMic(
                    id = item.id,
                    showSelected = voiceRepository.repository.observeMuteMic(),
                    showEnabled = s0_2.a(true),
                    showVisible = s0_2.a(false)
                )
            }
            is TeldeRiaItem.ActionItem.ExitActionItem -> {
                GridCellContent.Action.ToggleBase.ToggleMuteSoundsForMe(
                    id = item.id,
                    showSelected = folderUseCase.repository.observeMuteSoundsForMe(),
                    showEnabled = s0_2.a(true),
                    showVisible = s0_2.a(false)
                )
            }
            is TeldeRiaItem.ActionItem.SearchActionItem -> {
                GridCellContent.Action.ToggleBase.ToggleVoiceChanger(
                    id = item.id,
                    showSelected = playingUseCase.repository.observeVoiceChanger(),
                    showEnabled = s0_2.a(true),
                    showVisible = s0_2.a(false)
                )
            }
        }
    }
}
