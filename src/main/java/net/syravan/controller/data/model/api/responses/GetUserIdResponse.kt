package net.syravan.controller.data.model.api.responses

import kotlinx.serialization.Serializable
import net.syravan.controller.data.model.user.VMAPIUserId

/**
 * Response of the GetUserId action.
 *
 * @property actionID An ID that identifies the action.
 * @property actionType The type of the action.
 */
@Serializable
class GetUserIdResponse(
    val actionID: String? = null,
    val actionType: String?
) : VMDesktopBaseResponse() {
    /** The user ID. */
    lateinit var actionObject: VMAPIUserId
}
