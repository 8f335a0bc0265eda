package ui

/**
 * The analytics environment the app reports to.
 */
enum class TrackingEnvironment {
    PRODUCTION,
    DEVELOPMENT,
}
