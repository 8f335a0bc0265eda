/*
 * Decodes the JSON text passed as key with the owner's Json and forwards its boolean as the mic
 * mute state.
 */
package app.data.desktop

import kotlinx.serialization.decodeFromString
import net.syravan.controller.data.model.api.responses.ToggleSettingResponse

/**
 * Parses a toggle-setting response and dispatches the value into
 * [DatasourceCallbacks.onMuteMicUpdate].
 */
class ToggleSettingSoundHandler(
    private val owner: DesktopDatasource,
) {
    suspend operator fun invoke(actionType: String, key: String) {
        val response = owner.json.decodeFromString<ToggleSettingResponse>(key)
        // With no callback, ?. skips the whole call, so the missing-value !! check never runs.
        owner.callback?.onMuteMicUpdate(response.actionObject.value!!)
    }
}
