package rating

/**
 * The rating dialog's analytics: the app's event tracker.
 */
class EventTracker(val analyticsTracker: app.analytics.EventTracker)
