package app.ui.grid

import analytics.events.GridScreenTracker
import analytics.events.PageEmptyEventPropertiesB
import grid.FolderKind
import net.syravan.controller.presentation.viewmodel.grid.MainGridViewModel
import ui.AnalyticsEvent

/**
 * Invoked on a delete-page click. It clears any open folder, switches the dialog to page mode and
 * tracks the click.
 */
class DeletePageClickHandler(
    private val viewModel: MainGridViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.openedFolder = null
        viewModel.setDialogType(FolderKind.Page);
        val tracker: GridScreenTracker = viewModel.gridScreenTracker
        val pageIndex = viewModel.currentPageIndex()
        val pageCount = viewModel.pageCount()
        // Page stats are read at click time. A page with zero items is reported as empty.
        val isPageEmpty = viewModel.currentPageItemCount() == 0
        tracker.eventTracker.track(
            AnalyticsEvent(
                null,
                "Delete Page Button Clicked",
                PageEmptyEventPropertiesB(pageIndex, pageCount, isPageEmpty)
            )
        )
    }
}
