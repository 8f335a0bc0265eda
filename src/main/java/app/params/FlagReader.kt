package app.params

import onboarding.OnboardingHint
import repository.DesktopConnectionApi

/**
 * Tells whether an onboarding hint has already been shown (a hint never stored reads as not shown).
 */
class FlagReader(private val parametersRepository: DesktopConnectionApi) {
    fun isEnabled(hint: OnboardingHint): Boolean = parametersRepository.isModeSupported(hint) == true

    fun hasBeenShown(hint: OnboardingHint): Boolean = isEnabled(hint)
}
