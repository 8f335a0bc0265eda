/*
 * Click callback that clears the opened folder and sets the view model's dialog type to PAGE. It
 * then sends a "Delete Page Button Clicked" analytics event with the page index, the page count
 * and whether the page is empty.
 */
package app.ui.grid

import analytics.events.GridScreenTracker
import analytics.events.PageEmptyEventPropertiesB
import grid.FolderKind
import net.syravan.controller.presentation.viewmodel.grid.MainGridViewModel
import ui.AnalyticsEvent

class DeletePageClickHandler(
    private val viewModel: MainGridViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.openedFolder = null
        viewModel.setDialogType(FolderKind.PAGE);
        val tracker: GridScreenTracker = viewModel.eventTracker
        val pageIndex = viewModel.getPageIndex()
        val pageCount = viewModel.getPageCount()
        // A page counts as empty only when zero cells are on it.
        val isPageEmpty = viewModel.countCellsOnPage() == 0
        tracker.analytics.sendEvent(
            AnalyticsEvent(
                null,
                "Delete Page Button Clicked",
                PageEmptyEventPropertiesB(pageIndex, pageCount, isPageEmpty)
            )
        )
    }
}
