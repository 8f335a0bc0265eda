/*
 * Reports the background effect as on through the owner's callback, when one is registered.
 */
package app.data.desktop

class SetFlagTrueHandler(
    private val owner: DesktopDatasource,
) {
    suspend operator fun invoke(actionType: String, actionValue: String) {
        owner.callback?.onBackgroundEffectUpdate(true)
    }
}
