/*
 * Deserialized reply to a client registration, holding the action's ID, its type and its status
 * wrapped in a nested object.
 */
package net.syravan.controller.data.model.api.responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import net.syravan.controller.data.model.connection.VMAPIRegisterClientResult

@Serializable
class RegisterClientResponse(
    @SerialName("actionID") val actionId: String? = null,
    val actionType: String?,
) : VMDesktopBaseResponse() {
    lateinit var actionObject: ActionObject

    @Serializable
    class ActionObject(
        val status: VMAPIRegisterClientResult
    )
}
