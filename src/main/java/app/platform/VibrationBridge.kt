/*
 * Target of PlatformModuleImpl.triggerVibration, which forwards each call here unchanged.
 */
package app.platform

interface VibrationBridge {
    fun triggerVibration()
}
