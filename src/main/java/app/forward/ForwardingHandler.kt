package app.forward

import dispatch.EventDispatcher
import forward.ForwardingDatasource
import ui.AnalyticsEvent

/**
 * Hands every event to the event dispatcher.
 */
class ForwardingHandler(
    private val eventDispatcher: EventDispatcher,
) : ForwardingDatasource {
    override fun handle(event: AnalyticsEvent) {
        eventDispatcher.dispatch(event)
    }
}
