/*
 * Deserialized reply to a plugin registration; unlike the client reply, the payload is the
 * VMAPIRegisterPluginResult itself rather than a wrapper object.
 */
package net.syravan.controller.data.model.api.responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import net.syravan.controller.data.model.connection.VMAPIRegisterPluginResult

@Serializable
class RegisterPluginResponse(
    @SerialName("actionID") val actionId: String? = null,
    val actionType: String?,
) : VMDesktopBaseResponse() {
    lateinit var actionObject: VMAPIRegisterPluginResult
}
