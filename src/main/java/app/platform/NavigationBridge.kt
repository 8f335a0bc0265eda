package app.platform

/**
 * The activity's side of navigation, registered on the platform module.
 */
interface NavigationBridge
