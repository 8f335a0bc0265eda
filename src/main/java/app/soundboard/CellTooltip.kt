package app.soundboard

import app.events2.EventParam
import onboarding.OnboardingHint

/**
 * The hint a cell has to show, handed out once.
 */
fun EventParam<OnboardingHint?>.currentTooltip(): OnboardingHint? = consumeContent()
