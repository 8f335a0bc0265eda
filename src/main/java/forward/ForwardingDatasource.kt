package forward

import ui.AnalyticsEvent

/**
 * Where the event sink hands each analytics event on.
 */
interface ForwardingDatasource {
    fun handle(event: AnalyticsEvent)
}
