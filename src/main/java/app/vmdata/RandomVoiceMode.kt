package app.vmdata

/**
 * Which voices a random selection on the desktop draws from.
 */
enum class RandomVoiceMode {
    All,
    Free,
    Favourite,
    Custom
}
