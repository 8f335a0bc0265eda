package app.platform

/**
 * The activity that hosts navigation; the platform module only keeps it.
 */
interface NavigationBridge
