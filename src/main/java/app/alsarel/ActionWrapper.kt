package alsarel

/**
 * Wraps a click callback; invoking the wrapper calls action directly.
 */
class ActionWrapper(private val action: () -> Unit) : () -> Unit by action {
    // The 'by' keyword delegates the invocation to the action
}
