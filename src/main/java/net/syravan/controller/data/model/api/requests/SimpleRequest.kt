/*
 * Serializable request that carries only an action ID and an action type.
 */
package net.syravan.controller.data.model.api.requests

import kotlinx.serialization.Serializable

@Serializable
class SimpleRequest(
    override val actionID: String,
    val actionType: String,
) : VMDesktopBaseRequest()
