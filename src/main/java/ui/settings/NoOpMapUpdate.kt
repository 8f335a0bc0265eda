package ui.settings

/**
 * Accepts any map, including an empty one, and changes nothing.
 */
internal object NoOpMapUpdate : Function1<MutableMap<String, Any?>, Unit> {
    override fun invoke(map: MutableMap<String, Any?>) {
        // No operation for this update
    }
}
