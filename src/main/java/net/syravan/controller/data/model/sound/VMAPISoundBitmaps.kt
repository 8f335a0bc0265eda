/*
 * Holds an optional "default" bitmap string, null when that JSON key is absent.
 */
package net.syravan.controller.data.model.sound

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VMAPISoundBitmaps(

    @SerialName("default")
    val default: String? = null

)
