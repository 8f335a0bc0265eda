package net.syravan.controller.data.model.api.responses

import kotlinx.serialization.Serializable

/**
 * Response received when a setting is toggled.
 *
 * @param actionType The type of action.
 * @param actionID The identifier of the action.
 * @property actionObject The object containing the action details.
 */
@Serializable
class ToggleSettingResponse(
    val actionID: String? = null,
    val actionType: String?
) : VMDesktopBaseResponse() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var actionObject: ActionObject

    /**
     * value defaults to null when the key is absent.
     */
    @Serializable
    class ActionObject(
        val value: Boolean? = null
    )

}
