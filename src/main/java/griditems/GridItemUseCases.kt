package griditems

import circlemenu.LoadVoiceUseCase
import domain.usecase.GetSoundboardUseCase
import domain.usecase.RepositoryUseCaseHolder
import grid.GridEvent
import mapper.GridItemCreator
import telderia.TeldeRiaItem
import telderia.TeldeRiaItem.ActionItem
import telderia.TeldeRiaItemPosition
import telderia.TeldeRiaPage
import usecase.ObserveStateUseCase
import usecase2.CloudFunctionsUseCase
import usecase2.SettingsUseCase

/**
 * The add events as the grid view models hand them on: Refresh a voice, Undo a sound, Redo a
 * soundboard (each by its id in args[0]), Close a new folder named args[0], and each PageEvent
 * the action of the same name on the add-action screen. An id the desktop doesn't know throws.
 */
class GridItemUseCases(
    private val getSoundboardUseCase: GetSoundboardUseCase,
    private val createFolderUseCase: LoadVoiceUseCase,
) : GridItemCreator {

    /**
     * The set of use cases the app's component hands over; creating items takes only the
     * soundboard lookup and the folder creation among them.
     */
    constructor(
        settingsUseCase: SettingsUseCase,
        getSoundboardUseCase: GetSoundboardUseCase,
        repositoryUseCaseHolder: RepositoryUseCaseHolder,
        createFolderUseCase: LoadVoiceUseCase,
        observeStateUseCase: ObserveStateUseCase,
        cloudFunctionsUseCase: CloudFunctionsUseCase,
    ) : this(getSoundboardUseCase, createFolderUseCase)
    override suspend fun create(
        position: TeldeRiaItemPosition,
        page: TeldeRiaPage,
        type: GridEvent,
        args: Array<String>
    ): TeldeRiaItem {
        val desktop = getSoundboardUseCase.repository
        val item = when (type) {
            GridEvent.Refresh -> TeldeRiaItem.VoiceItem(0, position).apply { voice = desktop.findVoice(args[0])!! }
            GridEvent.Undo -> TeldeRiaItem.SoundItem(0, position).apply { sound = desktop.findSound(args[0])!! }
            GridEvent.Redo -> TeldeRiaItem.SoundboardItem(0, position).apply { soundboard = getSoundboardUseCase.getSoundboard(args[0])!! }
            GridEvent.Close -> TeldeRiaItem.FolderItem(0, position).apply {
                childGrid = createFolderUseCase.perform(args[0])
                childGridId = childGrid.id
            }
            GridEvent.PageEvent.AddPage -> ActionItem.HomeActionItem(0, position)
            GridEvent.PageEvent.MovePage -> ActionItem.SearchActionItem(0, position)
            GridEvent.PageEvent.ReorderPage -> ActionItem.ExitActionItem(0, position)
            GridEvent.PageEvent.HidePage -> ActionItem.RefreshActionItem(0, position)
            GridEvent.PageEvent.ShowPage -> ActionItem.HelpActionItem(0, position)
            GridEvent.PageEvent.RenamePage -> ActionItem.ForwardActionItem(0, position)
            GridEvent.PageEvent.SelectPage -> ActionItem.SettingsActionItem(0, position)
            GridEvent.PageEvent.DeletePage -> ActionItem.BackActionItem(0, position)
            GridEvent.Open -> throw IllegalArgumentException("Open edits an item, it adds none")
        }
        item.page = page
        return item
    }
}
