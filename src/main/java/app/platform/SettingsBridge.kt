/*
 * A single callback hook; PlatformModuleImpl.setSettingsCallback forwards its function here.
 */
package app.platform

interface SettingsBridge {
    fun setSettingsCallback(function: Function0<Unit>)
}
