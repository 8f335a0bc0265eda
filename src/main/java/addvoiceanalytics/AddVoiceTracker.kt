package addvoiceanalytics

import app.analytics.EventTracker

/**
 * Carries the add-voice screen's tracker.
 */
class AddVoiceTracker(val eventTracker: EventTracker)
