/*
 * Handles the add-page button by starting the page add in the view model's scope, then sending an
 * analytics event with the current page index and page count.
 */
package app.ui.grid

import ui.AnalyticsEvent
import androidx.lifecycle.viewModelScope
import analytics.events.PageEventProperties
import kotlinx.coroutines.launch
import net.syravan.controller.presentation.viewmodel.grid.MainGridViewModel
import analytics.events.addPageCoroutine

/**
 * Handle add page button click and send an analytics event.
 */
class AddPageButtonClickHandler(
    private val state: MainGridViewModel,
) : () -> Unit {
    override fun invoke() {
        // launch returns without waiting, so the index and count below are read before the add is
        // known to have finished.
        state.viewModelScope.launch {
            state.addPageCoroutine()
        }
        val analytics = state.eventTracker.analytics
        val currentPage = state.getPageIndex()
        val pageCount = state.getPageCount()
        analytics.sendEvent(
            AnalyticsEvent(
                null,
                "Add Page Button Clicked",
                PageEventProperties(currentPage, pageCount),
            ),
        )
    }
}
