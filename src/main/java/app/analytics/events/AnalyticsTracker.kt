/*
 * Holds an EventTracker and exposes it as the public analytics property for callers that send
 * events.
 */
package app.analytics.events

import app.analytics.EventTracker

class AnalyticsTracker(
    val analytics: EventTracker
)
