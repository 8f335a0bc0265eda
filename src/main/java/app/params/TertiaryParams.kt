package app.params

import app.settings.ParametersDatasource
import onboarding.OnboardingHint

/**
 * Marks onboarding hints as shown, in the store [FlagReader] reads them from.
 */
class TertiaryParams(val params: ParametersDatasource)

fun ParametersDatasource.markShown(hint: OnboardingHint) = setTooltipShown(hint)
