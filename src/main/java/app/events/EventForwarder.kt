/*
 * Implements EventSink by passing each analytics event straight to the wrapped
 * ForwardingDatasource's handle method.
 */
package app.events

import forward.ForwardingDatasource
import ui.AnalyticsEvent

class EventForwarder(
    val delegate: ForwardingDatasource,
) : EventSink {

    override fun send(event: AnalyticsEvent) {
        delegate.handle(event)
    }
}
