/*
 * Serializable wrapper that carries one user identifier string in a userId field.
 */
package net.syravan.controller.data.model.user

import kotlinx.serialization.Serializable

@Serializable
data class VMAPIUserId(val userId: String)
