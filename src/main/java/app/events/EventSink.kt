/*
 * Declares the single-method contract for accepting analytics events, which EventForwarder
 * implements.
 */
package app.events

import ui.AnalyticsEvent

interface EventSink {
    fun send(event: AnalyticsEvent)
}
