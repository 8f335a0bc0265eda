/*
 * Turns off the censor beep through the callback on every call, ignoring both arguments.
 */
package app.data.desktop

class DisableFlagHandler (private val datasource: DesktopDatasource){
    suspend operator fun invoke(actionType: String, actionValue: String) {
        datasource.callback?.onCensorBeepUpdate(false)
    }
}
