package net.syravan.controller.data.model.api.responses

import kotlinx.serialization.Serializable

/**
 * Response of the GetRotatoryVoicesRemainingTime action.
 */
@Serializable
class GetRotatoryVoicesRemainingTimeResponse(
    val actionID: String? = null,
    val actionType: String?
) : VMDesktopBaseResponse() {
    /** The remaining time of the rotatory voices. */
    lateinit var actionObject: ActionObject

    /**
     * Class that contains the arguments of the GetRotatoryVoicesRemainingTime response.
     *
     * @property remainingTime The time left until the rotatory voices change.
     */
    @Serializable
    class ActionObject(
        val remainingTime: Int
    )
}
