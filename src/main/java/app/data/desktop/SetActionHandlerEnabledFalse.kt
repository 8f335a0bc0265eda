/*
 * Ignores both arguments and reports the voice changer as disabled to the datasource callback, if
 * one is set.
 */
package app.data.desktop

class SetActionHandlerEnabledFalse constructor(
    private val datasource: DesktopDatasource
) {
    suspend operator fun invoke(actionType: String, arg: String) {

        datasource.callback?.onVoiceChangerUpdate(false)
    }
}
