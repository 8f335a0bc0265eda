package alsarel

/**
 * Wraps the link callback; invoking the wrapper calls action directly.
 */
class LinkActionWrapper(private val action: () -> Unit) : () -> Unit by action {
    // The 'by' keyword delegates the invocation to the action
}
