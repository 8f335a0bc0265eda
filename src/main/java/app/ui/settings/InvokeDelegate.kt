/*
 * Wraps a no-argument lambda in a named class; invoking it simply runs the lambda.
 */
package app.ui.settings

class InvokeDelegate(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
