/*
 * Tracks a page view for the current page index once, when the composable first enters
 * composition.
 */
package app.ui.grid

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import net.syravan.controller.presentation.viewmodel.grid.MainGridViewModel

@Composable
fun RefreshGridEffect(model: MainGridViewModel) {
    LaunchedEffect(true) {
        model.eventTracker.trackPageViewed(model.getPageIndex())
    }
}
