/*
 * Reports the background effect as off through the owner's callback, when one is registered.
 */
package app.data.desktop

class SetFlagFalseHandler(
    private val owner: DesktopDatasource,
) {
    suspend operator fun invoke(actionType: String, actionValue: String) {
        owner.callback?.onBackgroundEffectUpdate(false)
    }
}
