/*
 * Bundles nine dev menu section states, from presets to other settings, into one value passed as a
 * whole.
 */
package app.devmenu.state

import devmenu.VoicesViewState

data class DevMenuViewState(
    val presets: DevMenuPresetsViewState,
    val connection: DevMenuConnectionViewState,
    val settings: DevMenuSettingsViewState,
    val states: DevMenuStatesViewState,
    val voices: VoicesViewState,
    val soundboards: DevMenuSoundboardsViewState,
    val sounds: DevMenuSoundsViewState,
    val tooltips: DevMenuTooltipsViewState,
    val others: DevMenuOtherSettingsViewState
)
