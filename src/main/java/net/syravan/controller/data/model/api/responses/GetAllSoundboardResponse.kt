package net.syravan.controller.data.model.api.responses

import kotlinx.serialization.Serializable
import net.syravan.controller.data.model.soundboards.VMAPISoundboardList

/**
 * actionType has no default, so the key must be present, even if null.
 */
@Serializable
class GetAllSoundboardResponse(
    appVersion: String? = null,
    context: String? = null,
    val actionID: String? = null,
    val actionType: String?,
): VMDesktopBaseResponse(appVersion, context) {
    /**
     * Reading this before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var actionObject: VMAPISoundboardList
}
