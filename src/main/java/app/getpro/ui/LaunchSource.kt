package app.getpro.ui

/**
 * The Get Pro screen view's property: where the screen was opened from.
 */
class LaunchSource(private val launchSource: String) : (MutableMap<String, Any?>) -> Unit {
    override fun invoke(map: MutableMap<String, Any?>) {
        map["launched_from"] = launchSource
    }
}
