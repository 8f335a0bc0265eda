/*
 * Serializable pair of a numeric code and a text description.
 */
package net.syravan.controller.data.model.connection

import kotlinx.serialization.Serializable

@Serializable
data class VMAPIRegisterClientResult(
    val code: Int,
    val description: String
) {
    /**
     * The no-argument constructor gives code 200 with description "Authorized".
     */
    constructor() : this(200, "Authorized")
}
