/*
 * Receives the on or off values that PlatformModuleImpl.setSleepMode passes straight through.
 */
package app.platform

interface SleepModeBridge {
    fun setSleepMode(value: Boolean)
}
