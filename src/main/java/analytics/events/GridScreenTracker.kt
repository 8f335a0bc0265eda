/*
 * A GridEventTracker fixed to the main-grid background that also sends a grid screen-view event
 * with the one-based page number.
 */
package analytics.events

import app.analytics.EventTracker
import domain.usecase.GetSoundboardsUseCase
import ui.AnalyticsEvent
import usecase2.ObserveVoiceStateUseCase

class GridScreenTracker(
    analytics: EventTracker,
    repository: GetSoundboardsUseCase,
    profileRepository: ObserveVoiceStateUseCase
) : GridEventTracker(analytics, repository, profileRepository, BackgroundKind.MainGrid) {

    fun trackPageViewed(pageIndex: Int) {
        val eventName = AnalyticsEvent("grid_view", "Screen Viewed") {
            p1: MutableMap<String, Any?> ->
            p1["error_type"] = null
            // Page indexes start at zero, so index 0 is reported as "1".
            p1["page"] = "${pageIndex + 1}"
            p1["background"] = "main_grid"
        }
        // The second argument is a fixed key made from the event's action and screen names.
        analytics.sendEvent(eventName, "Screen Viewed_grid_view")
    }
}
