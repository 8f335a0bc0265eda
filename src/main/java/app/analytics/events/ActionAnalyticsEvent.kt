/*
 * Closed set of action analytics events: three cases without data and one that carries the
 * selected PageEvent.
 */
package app.analytics.events

import grid.GridEvent.PageEvent

sealed class ActionAnalyticsEvent {
    object Dismissed : ActionAnalyticsEvent()
    object DialogClosed : ActionAnalyticsEvent()
    object ScreenViewed : ActionAnalyticsEvent()
    class Selected(val action: PageEvent) : ActionAnalyticsEvent()
}
