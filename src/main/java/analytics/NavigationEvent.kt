package analytics

/**
 * Closed set of navigation outcomes, so a when over it can be exhaustive.
 */
sealed class NavigationEvent {
    /**
     * Event that navigates the user to the [destination] screen.
     */
    data class EndScreen(val destination: String?) : NavigationEvent()

    /**
     * Event that dismisses the screen.
     */
    object Dismiss: NavigationEvent()
}
