package dispatch

import ui.AnalyticsEvent

/**
 * Sends analytics events to the analytics service.
 */
interface EventDispatcher {
    fun dispatch(event: AnalyticsEvent)
}
