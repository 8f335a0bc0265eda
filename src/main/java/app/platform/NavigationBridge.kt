package app.platform

import android.app.Activity

/**
 * The activity that hosts navigation; the platform module only keeps it.
 */
typealias NavigationBridge = Activity
