/*
 * Sealed action type whose one subclass, TextAction, carries a single text string.
 */
package ui.settings

sealed class SettingsAction {
    class TextAction(val text: String) : SettingsAction()

}
