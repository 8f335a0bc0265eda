/*
 * Abstract serializable base that response classes extend for shared metadata.
 */
package net.syravan.controller.data.model.api.responses

import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so payloads may omit them.
 */
@Serializable
abstract class VMDesktopBaseResponse(
    var appVersion: String? = null,
    var context: String? = null,
)
