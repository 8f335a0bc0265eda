/*
 * Sealed type with a single case that carries a nullable end-screen destination string.
 */
package app.analytics.events

sealed class EndScreenDestination  {
    data class EndScreen(val destination: String?) : EndScreenDestination()
}
