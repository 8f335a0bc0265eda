/*
 * Wraps a nullable EventTracker reference that is exposed read-only as source.
 */
package errortracking

import app.analytics.EventTracker

class ErrorReportingHolder(val source: EventTracker?)
