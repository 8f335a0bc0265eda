/*
 * Builds the paged sound grid for the view model's current soundboard. If no board is found, it
 * emits a navigate-back event. Otherwise it publishes the header, places each sound at a row and
 * column within its page, records the page count and hands a labeled grid to loadGrid.
 */
package app.soundboard.viewmodel

import app.events2.EventParam
import app.vmdata.Soundboard
import kotlin.math.ceil
import net.syravan.controller.presentation.viewmodel.soundboard.SoundboardViewModel
import telderia.TeldeRia
import telderia.TeldeRiaItem
import telderia.TeldeRiaItemPosition
import telderia.TeldeRiaPage
import soundboardstate.SoundboardInfo

class SoundboardObserverCollector(private val viewModel: SoundboardViewModel) {
    suspend operator fun invoke(value: List<Any>) {
        val soundboard: Soundboard? = viewModel.getSoundboardByIdUseCase.getSoundboard(viewModel.soundboardId)
        if (soundboard == null) {
            viewModel.state.navigateBack.value = EventParam(null)
        } else {
            viewModel.state.header.value = SoundboardInfo(soundboard.id, soundboard.name, soundboard.attributes.requiresPro)

            // Generate grid
            val soundItems = soundboard.sounds?.mapIndexed { index, sound ->
                val columnCount = viewModel.state.gridViewState.gridInfo.columnsPerPage
                val pageSize = viewModel.state.gridViewState.gridInfo.rowsCount * viewModel.state.gridViewState.gridInfo.columnsPerPage
                // Positions are taken modulo the page size, so every page restarts at row 0. For
                // example, with 3 rows and 4 columns (12 per page), index 13 gives 13 % 12 = 1,
                // which is row 1 / 4 = 0 and column 1 % 4 = 1.
                val row = (index % pageSize) / columnCount
                val column = (index % pageSize) % columnCount
                TeldeRiaItem.SoundItem(id = index.toLong(), position = TeldeRiaItemPosition(row, column)).apply { this.sound = sound }
            }.also {
                // The page count rounds up, so 13 sounds on 12-slot pages give ceil(13 / 12) = 2
                // pages.
                viewModel.state.gridViewState.numPages.value =
                    ceil(it!!.size.toDouble() / (viewModel.state.gridViewState.gridInfo.rowsCount * viewModel.state.gridViewState.gridInfo.columnsPerPage)).toInt()
            }!!

            // Chunking by the same page size keeps page membership in step with the positions
            // computed above.
            val pages = soundItems.chunked(viewModel.state.gridViewState.gridInfo.rowsCount * viewModel.state.gridViewState.gridInfo.columnsPerPage)
                .mapIndexed { pageIndex, chunk ->
                    TeldeRiaPage(index = pageIndex, id = pageIndex.toLong(), items = chunk).apply {
                        // Each item gets a back-reference to the page that holds it.
                        chunk.forEach { item -> item.page = this }
                    }
                }

            viewModel.loadGrid(TeldeRia.LabeledGrid(pages, soundboard.name))
        }
    }
}
