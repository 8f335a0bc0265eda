package app.events

import forward.Handler
import ui.AnalyticsEvent

/**
 * Passes every event unchanged to delegate, with no filtering or buffering.
 */
class EventForwarder(
    val delegate: Handler,
) : EventSink {

    override fun send(event: AnalyticsEvent) {
        delegate.handle(event)
    }
}
