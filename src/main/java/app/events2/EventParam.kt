/*
 * Event with a payload: consumeContent() returns it once, then null, sharing the handled flag with
 * consume().
 */
package app.events2

class EventParam<T>(
    val content: T
) : Event() {
    fun consumeContent(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    override fun toString(): String {
        return "EventParam(hasBeenHandled=$hasBeenHandled, content=$content)"
    }
}
