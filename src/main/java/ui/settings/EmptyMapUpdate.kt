/*
 * Singleton map update whose invoke leaves the given map unchanged.
 */
package ui.settings

internal object EmptyMapUpdate : Function1<MutableMap<String, Any?>, Unit> {
    override fun invoke(map1: MutableMap<String, Any?>) {

    }
}
