/*
 * Holds one EventTracker, exposed as the soundboard property.
 */
package app.soundboard2

import app.analytics.EventTracker

class SoundboardItem(val soundboard: EventTracker)
