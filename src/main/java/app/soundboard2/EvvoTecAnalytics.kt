/*
 * Fills an analytics parameter map with a soundboard's name, pro or free type, and core or user
 * creation, overwriting any values already under those keys.
 */
package app.soundboard2

internal class EvvoTecAnalytics(
    private val soundboardName: String,
    private val isPro: Boolean,
    private val isCore: Boolean
) : (MutableMap<String, Any?>) -> Unit {
    override fun invoke(map: MutableMap<String, Any?>) {
        with(map) {
            this["soundboard_name"] = soundboardName
            this["soundboard_type"] = if (isPro) "pro" else "free"
            this["soundboard_creation"] = if (isCore) "core" else "user"
        }
    }
}
