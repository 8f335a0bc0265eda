package dispatch

import app.analytics.events.EventType
import com.mparticle.MPEvent
import com.mparticle.MParticle
import ui.AnalyticsEvent

/**
 * Sends events to mParticle, with the global attributes added to each. Events are dropped until the
 * start-up has started mParticle and set isInitialized, and while isDisabled is set.
 */
class EventDispatcherImpl : EventDispatcher {
    var isInitialized = false
    var isDisabled = false
    val globalAttributes: MutableMap<String, Any> = mutableMapOf()

    override fun dispatch(event: AnalyticsEvent) {
        if (!isInitialized || isDisabled) return
        val mParticle = MParticle.getInstance() ?: return
        val attributes = (globalAttributes + event.params).mapValues { it.value.toString() }
        if (event.type == EventType.SCREEN_VIEW) {
            mParticle.logScreen(event.eventName, attributes)
        } else {
            mParticle.logEvent(MPEvent.Builder(event.eventName, MParticle.EventType.Other).customAttributes(attributes).build())
        }
    }
}
