/*
 * A single shared () -> Unit whose invoke does nothing, passed where a callback is required but no
 * reaction is wanted.
 */
package app.ui.main

internal object NoOpAction : () -> Unit {
    override operator fun invoke() {}
}
