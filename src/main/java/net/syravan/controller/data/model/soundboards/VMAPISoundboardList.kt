/*
 * Serializable wrapper that holds a list of soundboards under one soundboards field.
 */
package net.syravan.controller.data.model.soundboards

import kotlinx.serialization.Serializable

@Serializable
data class VMAPISoundboardList(
    val soundboards: List<VMAPISoundboard>
)
