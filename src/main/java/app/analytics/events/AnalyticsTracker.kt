package app.analytics.events

import app.analytics.EventTracker

class AnalyticsTracker(
    private val analytics: EventTracker
)
