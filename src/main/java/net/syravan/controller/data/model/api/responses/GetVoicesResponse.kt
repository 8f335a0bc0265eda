/*
 * Serializable reply whose action object is a voice list directly, not a nested wrapper class.
 */
package net.syravan.controller.data.model.api.responses

import kotlinx.serialization.Serializable
import net.syravan.controller.data.model.voice.VMAPIVoicesList

@Serializable
class GetVoicesResponse(
    val actionID: String? = null,
    val actionType: String?
) : VMDesktopBaseResponse() {

    lateinit var actionObject: VMAPIVoicesList
}
