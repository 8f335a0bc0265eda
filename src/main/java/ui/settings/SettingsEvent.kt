/*
 * Sealed set of settings states: Enabled and Disabled each carry a flag, while the other five are
 * singletons.
 */
package ui.settings

sealed class SettingsEvent {
    class Enabled(val enabled: Boolean) : SettingsEvent()
    class Disabled(val disabled: Boolean) : SettingsEvent()
    object Loading : SettingsEvent()
    object Failure : SettingsEvent()
    object Success:SettingsEvent()
    object Idle:SettingsEvent()
    object Cancelled:SettingsEvent()

}
