package analytics.events

import net.syravan.controller.presentation.viewmodel.grid.GridViewModel
import telderia.TeldeRia
import telderia.TeldeRiaItem

internal suspend fun GridViewModel.updateItemSuspendFunction(
    pageIndex: Int,
    s: Array<String>,
) {
    // Throws unless the cell holds a FolderItem whose childGrid copy is a NamedGrid; the strings
    // are joined with ", ".
    findItemForCell(pageIndex)!!.let { item ->
        (item as TeldeRiaItem.FolderItem).childGrid.copy(collect = true, notify = true).let { folderContents ->
            (folderContents as TeldeRia.NamedGrid).name = s.joinToString()
            updateFolderUseCase.gridRepository.updateGrid(folderContents)
        }
    }
}
