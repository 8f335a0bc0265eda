package folders

import app.analytics.EventTracker

/**
 * Carries the add/edit folder screen's tracker.
 */
class FolderAnalyticsTracker(val analytics: EventTracker)
