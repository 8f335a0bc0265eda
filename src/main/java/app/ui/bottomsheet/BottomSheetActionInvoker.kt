/*
 * Wraps a no-argument callback as a function object; invoking it just runs the callback.
 */
package app.ui.bottomsheet

class BottomSheetActionInvoker(private val callback: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        callback()
    }
}
