/*
 * Holds one EventTracker, possibly null, exposed read-only as screen.
 */
package analytics

import app.analytics.EventTracker

class EventHolder(val screen: EventTracker?)
