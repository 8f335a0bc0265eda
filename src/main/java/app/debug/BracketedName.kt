/*
 * Wraps a label whose string form is the label inside angle brackets.
 */
package app.debug

class BracketedName(val label: String) {

    override fun toString(): String = "<$label>"
}
