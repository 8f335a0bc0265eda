package app.settings.state

/**
 * View state for general settings screen
 */
public data class GeneralSettingsViewState(
    var sleepMode: Boolean,
    var vibrationOnTap: Boolean,
    var showDisconnectFromSyravanAlert: Boolean
)
