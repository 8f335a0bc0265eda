/*
 * Navigation targets: going back, or an end screen with an optional destination.
 */
package app.soundboard2

sealed class NavigationTarget {
    object Back : NavigationTarget()
    data class EndScreen(val destination: String?) : NavigationTarget()
}
