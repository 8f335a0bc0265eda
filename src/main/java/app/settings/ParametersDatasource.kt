/*
 * Declares nullable Boolean getters paired with setters for stored user flags;
 * PreferencesParametersDatasource backs each flag with a key in one preference file.
 */
package app.settings

import onboarding.OnboardingHint

interface ParametersDatasource {

    fun getOnLastExecutionGridWasPro(): Boolean?
    fun setOnLastExecutionGridWasPro(value: Boolean)

    fun getHasBeenFree(): Boolean?
    fun setHasBeenFree()

    fun getHasBeenPro(): Boolean?
    fun setHasBeenPro()

    fun getVibrationOnTap(): Boolean?
    fun setVibrationOnTap(value: Boolean)

    fun getSleepMode(): Boolean?
    fun setSleepMode(value: Boolean)

    fun getObteNoDialogHasBeenShown(): Boolean?
    fun setObteNoDialogShown()

    /**
     * Takes a nullable value; in the preferences implementation, null removes the stored key.
     */
    fun getConnectionInfoDialogHasBeenShown(): Boolean?
    fun setConnectionInfoDialogHasBeenShown(value: Boolean?)

    fun setTooltipShown(type: OnboardingHint)
    fun getTooltipShown(type: OnboardingHint): Boolean?

}
