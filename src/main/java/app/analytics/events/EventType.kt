package app.analytics.events

/**
 * The kind of an analytics event, where it is not a plain custom event.
 */
enum class EventType {
    SCREEN_VIEW,
}
