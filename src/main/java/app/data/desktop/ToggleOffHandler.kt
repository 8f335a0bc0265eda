/*
 * Reports mute-sounds-for-me as off through the callback on every call, whatever the arguments
 * hold.
 */
package app.data.desktop

class ToggleOffHandler (private val datasource: DesktopDatasource) {
    suspend operator fun invoke(actionType: String, actionValue: String) {
        datasource.callback?.onMuteSoundsForMeUpdate(false)
    }
}
