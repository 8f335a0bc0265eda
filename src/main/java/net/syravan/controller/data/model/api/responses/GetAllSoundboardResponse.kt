/*
 * Serializable response that pairs action identifiers with a soundboard list and builds on
 * VMDesktopBaseResponse.
 */
package net.syravan.controller.data.model.api.responses

import kotlinx.serialization.Serializable
import net.syravan.controller.data.model.soundboards.VMAPISoundboardList

@Serializable
class GetAllSoundboardResponse(
    val actionID: String? = null,
    val actionType: String?,
): VMDesktopBaseResponse() {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var actionObject: VMAPISoundboardList
}
