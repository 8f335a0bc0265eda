/*
 * Int callback that does nothing with its argument.
 */
package app.ui.soundboard

internal object NoOpIntHandler : (Int) -> Unit {
    override fun invoke(value: Int) {
    }
}
