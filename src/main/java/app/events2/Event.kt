/*
 * One-shot event marker: consume() returns true once and then false, because it sets the public
 * hasBeenHandled flag.
 */
package app.events2

open class Event {
    var hasBeenHandled = false

    fun consume(): Boolean {
        return if (hasBeenHandled) {
            false
        } else {
            hasBeenHandled = true
            true
        }
    }

    override fun toString(): String {
        return "Event(hasBeenHandled=$hasBeenHandled)"
    }
}
