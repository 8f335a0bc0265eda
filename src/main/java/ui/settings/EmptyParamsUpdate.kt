/*
 * Singleton update that does nothing to the params map passed in.
 */
package ui.settings

internal object EmptyParamsUpdate : Function1<MutableMap<String, Any?>, Unit> {
    override fun invoke(params: MutableMap<String, Any?>) {

    }
}
