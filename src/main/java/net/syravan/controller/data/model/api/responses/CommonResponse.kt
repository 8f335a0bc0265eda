/*
 * Serializable response record whose fields all default to null, so a payload missing any of them
 * still decodes.
 */
package net.syravan.controller.data.model.api.responses

import kotlinx.serialization.Serializable

@Serializable
data class CommonResponse(
    val actionID: String? = null,
    val actionType: String? = null,
    val appVersion: String? = null,
    val context: String? = null,
    val socketId: String? = null,
    val server: String? = null,
    val msg: String? = null,
)
