/*
 * A shared zero-argument callback that does nothing when invoked.
 */
package app.scanqr.ui

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
