/*
 * Reacts to each grid emitted to the folder view model. A non-null grid becomes the current grid,
 * sets the folder name and is loaded. Null clears the grid and posts an end-screen event.
 */
package app.folder.viewmodel

public class FolderGridChangeCollector(
    val viewModel: net.syravan.controller.presentation.viewmodel.folder.FolderViewModel
) : suspend (telderia.TeldeRia.NamedGrid?) -> Unit {

    public override suspend fun invoke(gridInfo: telderia.TeldeRia.NamedGrid?) {
        // The log runs for both null and non-null values, before any branch.
        logging.AppLogHolder.logger?.logWarning("FolderViewModel", "Grid changed = $gridInfo")
        if (gridInfo != null) {
            // The current grid is stored before loading so later code can read it.
            this.viewModel.currentGrid = gridInfo
            val value = this.viewModel.defaultUiState.folderViewState.folderName
            value.value = gridInfo.name
            this.viewModel.loadGrid(gridInfo)
        } else {
            this.viewModel.clearGrid()
            val value = this.viewModel.defaultUiState.endScreen
            // The event carries no payload, so only its arrival matters.
            value.value = app.events2.EventParam(null)
        }
    }
}
