package mainanalytics

import app.analytics.EventTracker

/**
 * The main screen's analytics: it hands the start-up events to the app's tracker.
 */
class MainTracker(val analytics: EventTracker)
