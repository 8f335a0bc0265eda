/*
 * Abstract serializable base whose subclasses supply actionID; pluginVersion and context stay null
 * until assigned.
 */
package net.syravan.controller.data.model.api.requests

import kotlinx.serialization.Serializable

@Serializable
abstract class VMDesktopBaseRequest {
    var pluginVersion: String? = null

    var context: String? = null

    abstract val actionID: String
}
