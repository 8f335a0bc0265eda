/*
 * Persists every flag as a Boolean in the preference file named by PREFERENCES_NAME, through
 * PreferenceStore. Each method selects that file with setFileName before its read or write, so no
 * call depends on which file the store targeted last. Getters return whatever getBoolean gives,
 * and the parameterless setters only ever write true. Only the @Synchronized methods exclude one
 * another; the other methods can interleave with them between setFileName and the read or write.
 */
package app.settings

import onboarding.OnboardingHint
import preferences.PreferenceStore

class PreferencesParametersDatasource(
    private val preferences: PreferenceStore
) : ParametersDatasource {


    /**
     * One-way: writes true under the obteNoDialogHasBeenShown key, and no method in this class
     * writes false to it.
     */
    override fun setObteNoDialogShown() {
        preferences.setFileName(PREFERENCES_NAME)
        preferences.putBoolean(KEY_INTERN_RATING_DIALOG_SHOWN, true)
    }

    override fun getObteNoDialogHasBeenShown(): Boolean? {
        preferences.setFileName(PREFERENCES_NAME)
        return preferences.getBoolean(KEY_INTERN_RATING_DIALOG_SHOWN)
    }

    /**
     * Synchronized on this instance, so its setFileName and read cannot interleave with any other
     * synchronized method here.
     */
    @Synchronized
    override fun getHasBeenFree(): Boolean? {
        preferences.setFileName(PREFERENCES_NAME)
        return preferences.getBoolean(KEY_HAS_BEEN_FREE)
    }

    @Synchronized
    override fun setHasBeenFree() {
        preferences.setFileName(PREFERENCES_NAME)
        preferences.putBoolean(KEY_HAS_BEEN_FREE, true)
    }


    @Synchronized
    override fun getHasBeenPro(): Boolean? {
        preferences.setFileName(PREFERENCES_NAME)
        return preferences.getBoolean(KEY_HAS_BEEN_PRO)
    }

    @Synchronized
    override fun setHasBeenPro() {
        preferences.setFileName(PREFERENCES_NAME)
        preferences.putBoolean(KEY_HAS_BEEN_PRO, true)
    }

    override fun getVibrationOnTap(): Boolean? {
        preferences.setFileName(PREFERENCES_NAME)
        return preferences.getBoolean(KEY_VIBRATION_ON_TAP)
    }

    override fun setVibrationOnTap(value: Boolean) {
        preferences.setFileName(PREFERENCES_NAME)
        preferences.putBoolean(KEY_VIBRATION_ON_TAP, value)
    }

    /**
     * Null removes the key instead of storing a value, so the getter goes back to whatever
     * getBoolean returns for a missing key.
     */
    override fun setConnectionInfoDialogHasBeenShown(value: Boolean?) {
        preferences.setFileName(PREFERENCES_NAME)
        if (value != null) {
            preferences.putBoolean(KEY_CONNECTION_INFO_DIALOG_HAS_BEEN_SHOWN, value)
        } else {
            preferences.remove(KEY_CONNECTION_INFO_DIALOG_HAS_BEEN_SHOWN)
        }
    }

    override fun getConnectionInfoDialogHasBeenShown(): Boolean? {
        preferences.setFileName(PREFERENCES_NAME)
        return preferences.getBoolean(KEY_CONNECTION_INFO_DIALOG_HAS_BEEN_SHOWN)
    }

    override fun getSleepMode(): Boolean? {
        preferences.setFileName(PREFERENCES_NAME)
        return preferences.getBoolean(KEY_SLEEP_MODE)
    }

    override fun setSleepMode(value: Boolean) {
        preferences.setFileName(PREFERENCES_NAME)
        preferences.putBoolean(KEY_SLEEP_MODE, value)
    }

    @Synchronized
    override fun setTooltipShown(type: OnboardingHint) {
        preferences.setFileName(PREFERENCES_NAME)
        preferences.putBoolean(getTooltipKey(type), true)
    }

    /**
     * Builds one key per hint from its enum name; for example, a constant named A gives Tooltip_A.
     * Renaming a constant leaves its earlier flag stored under the old key.
     */
    private fun getTooltipKey(type: OnboardingHint) = "$KEY_TOOLTIP_SHOWN_PREFIX${type.name}"


    @Synchronized
    override fun getTooltipShown(type: OnboardingHint): Boolean? {
        preferences.setFileName(PREFERENCES_NAME)
        return preferences.getBoolean(getTooltipKey(type))
    }


    companion object {
        /**
         * Changing this name or any key below leaves previously stored values unreachable under
         * the new name.
         */
        private const val PREFERENCES_NAME = "CommonParametersDatasource"

        private const val KEY_ON_LAST_EXECUTION_GRID_WAS_PRO = "OnLastExecutionGridWasPro"
        private const val KEY_HAS_BEEN_PRO = "HasBeenPro"

        private const val KEY_VIBRATION_ON_TAP = "VibrationOnTap"

        private const val KEY_INTERN_RATING_DIALOG_SHOWN = "obteNoDialogHasBeenShown"
        private const val KEY_HAS_BEEN_FREE = "HasBeenFree"

        private const val KEY_SLEEP_MODE = "SleepMode"
        private const val KEY_TOOLTIP_SHOWN_PREFIX = "Tooltip_"
        private const val KEY_CONNECTION_INFO_DIALOG_HAS_BEEN_SHOWN = "connectionInfoDialogHasBeenShown"

    }

    /**
     * Unlike setHasBeenPro, this stores the given value, so the flag can be set back to false.
     */
    @Synchronized
    override fun setOnLastExecutionGridWasPro(value: Boolean) {
        preferences.setFileName(PREFERENCES_NAME)
        preferences.putBoolean(KEY_ON_LAST_EXECUTION_GRID_WAS_PRO, value)
    }

    @Synchronized
    override fun getOnLastExecutionGridWasPro(): Boolean? {
        preferences.setFileName(PREFERENCES_NAME)
        return preferences.getBoolean(KEY_ON_LAST_EXECUTION_GRID_WAS_PRO)
    }

}
