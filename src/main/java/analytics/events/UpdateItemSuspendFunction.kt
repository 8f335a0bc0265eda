/*
 * Renames a folder. The item found for the cell is treated as a folder, and its child grid is
 * copied with ids and pages kept. The copy takes the joined strings as its name and is passed to
 * updateFolderUseCase. UpdateItemSuspendFunction runs this as a coroutine body and does not use
 * the scope.
 */
package analytics.events

import kotlinx.coroutines.CoroutineScope
import net.syravan.controller.presentation.viewmodel.grid.GridViewModel
import telderia.TeldeRia
import telderia.TeldeRiaItem

internal suspend fun GridViewModel.updateItemSuspendFunction(
    pageIndex: Int,
    s: Array<String>,
) {
    findItemForCell(pageIndex)!!.let { item ->
        (item as TeldeRiaItem.FolderItem).childGrid.copy(keepId = true, copyPages = true).let { folderContents ->
            (folderContents as TeldeRia.NamedGrid).name = s.joinToString()
            updateFolderUseCase.perform(folderContents)
        }
    }
}

/**
 * Renames the folder in the cell at [pageIndex] to [s], as a coroutine body.
 */
internal class UpdateItemSuspendFunction(
    private val viewModel: GridViewModel,
    private val pageIndex: Int,
    private val s: Array<String>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.updateItemSuspendFunction(pageIndex, s)
}
