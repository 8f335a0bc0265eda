/*
 * Lists dev menu tooltips, pairing each onboarding hint type with a mutable, nullable shown flag.
 */
package app.devmenu.state

import onboarding.OnboardingHint
import kotlinx.coroutines.flow.MutableStateFlow

data class DevMenuTooltipsViewState(
    val items: List<TooltipViewState>
) {
    data class TooltipViewState(
        val type: OnboardingHint,
        val hasBeenShown: MutableStateFlow<Boolean?>
    )
}
