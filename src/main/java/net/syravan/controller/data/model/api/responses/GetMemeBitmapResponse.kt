package net.syravan.controller.data.model.api.responses

import kotlinx.serialization.Serializable
import net.syravan.controller.data.model.sound.VMAPISoundBitmaps

/**
 * Response of the GetMemeBitmap action.
 * Contains the bitmaps of a given sound.
 */
@Serializable
class GetMemeBitmapResponse(
    val actionID: String? = null,
    val actionType: String?
) : VMDesktopBaseResponse() {
    /** Required when deserializing; set after construction. */
    lateinit var actionObject: ActionObject

    /**
     * Class that contains the arguments of the GetMemeBitmap response.
     *
     * @property memeId The ID of the sound.
     * @property result Object containing info about the bitmaps of the sound.
     */
    @Serializable
    class ActionObject(
        val memeId: String,
        val result: VMAPISoundBitmaps
    )
}
