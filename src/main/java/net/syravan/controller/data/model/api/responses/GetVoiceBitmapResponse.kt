/*
 * Serializable reply that pairs a voice ID with its voice bitmaps inside an action object.
 */
package net.syravan.controller.data.model.api.responses

import kotlinx.serialization.Serializable
import net.syravan.controller.data.model.voice.VMAPIVoiceBitmaps

@Serializable
class GetVoiceBitmapResponse(
    val actionID: String? = null,
    val actionType: String?
) : VMDesktopBaseResponse() {

    lateinit var actionObject: ActionObject

    /**
     * Being a data class, its equals and hashCode compare both voiceID and result.
     */
    @Serializable
    data class ActionObject(
        val voiceID: String,
        val result: VMAPIVoiceBitmaps
    )

}
