package ui

import app.analytics.events.EventType

/**
 * One analytics event: the screen it belongs to, its name and its properties, which [fill]
 * writes (values become strings; a null stays null until the tracker reports it as "none").
 */
class AnalyticsEvent(
    val screenName: String?,
    val eventName: String,
    fill: (MutableMap<String, Any?>) -> Unit = {},
) {
    var type: EventType? = null
        private set

    val params: MutableMap<String, String?> =
        LinkedHashMap<String, Any?>().also(fill).mapValuesTo(LinkedHashMap()) { it.value?.toString() }

    constructor(screenName: String?, eventName: String, type: EventType) : this(screenName, eventName) {
        this.type = type
    }

    companion object {
        /** An event whose properties are written as strings, as the grid's property classes do. */
        @Suppress("UNCHECKED_CAST")
        operator fun invoke(screenName: String?, eventName: String, fill: Function1<MutableMap<String, String?>, Unit>) =
            AnalyticsEvent(screenName, eventName) { fill(it as MutableMap<String, String?>) }
    }
}
