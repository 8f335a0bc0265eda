/*
 * Sends an onboarding exit analytics event. screenName maps screen index 0 or 1 to a screen name,
 * and trackExit tags the event with "back_button" or "screen_icon".
 */
package app.scanqr

import app.analytics.EventTracker
import ui.AnalyticsEvent

class OnboardingExitTracker(
    val analytics: EventTracker
) {
    fun trackExit(
        currentScreen: Int,
        fromBackButton: Boolean
    ) {
        // Any other index gives null, so no event is sent for that screen.
        val screenName = screenName(currentScreen) ?: return

        analytics.sendEvent(
            AnalyticsEvent(screenName, "CTA Onboarding Exit Clicked") {
                it["exit_mode"] = if (fromBackButton) "back_button" else "screen_icon"
            }
        )
    }

    fun screenName(screen: Int): String? = when (screen) {
        0 -> "onboarding_connection_info"
        1 -> "onboarding_desktop_icon_info"
        else -> null
    }
}
