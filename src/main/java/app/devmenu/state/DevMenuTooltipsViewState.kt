package app.devmenu.state

import onboarding.OnboardingHint
import ye.c0_2

/**
 * Tooltips section; each entry pairs an OnboardingHint with its flag.
 */
data class DevMenuTooltipsViewState(
    val items: List<TooltipViewState>
) {
    data class TooltipViewState(
        val type: OnboardingHint,
        val value: c0_2<Boolean?>
    )
}
