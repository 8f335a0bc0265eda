package app.data.desktop

import kotlinx.serialization.decodeFromString
import net.syravan.controller.data.model.api.responses.ToggleSettingResponse

/**
 * Parses a toggle-setting response and passes its value, or false when it is
 * missing, to [DatasourceCallbacks.onBackgroundEffectUpdate].
 */
class ToggleSettingValueHandler(
    private val owner: DesktopDatasource,
) {
    suspend operator fun invoke(actionType: String, key: String) {
        val response = owner.json.decodeFromString<ToggleSettingResponse>(key)
        // A missing value becomes false instead of throwing, unlike the onVoiceChangerUpdate and onMuteMicUpdate
        // handlers. Decode errors still propagate.
        owner.callback?.let { cb ->
            cb.onBackgroundEffectUpdate(response.actionObject.value ?: false)
        }
    }
}
