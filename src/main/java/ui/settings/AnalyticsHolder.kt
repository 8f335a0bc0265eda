/*
 * Plain wrapper holding one EventTracker, with no behavior of its own.
 */
package ui.settings

import app.analytics.EventTracker

class AnalyticsHolder(
    val tracker:EventTracker
)
