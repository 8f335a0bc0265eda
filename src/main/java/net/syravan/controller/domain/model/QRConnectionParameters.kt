package net.syravan.controller.domain.model

import kotlinx.serialization.Serializable

/**
 * QR code connection parameter data class
 */
@Serializable
data class QRConnectionParameters(
    val protocol: String,
    val ipAddresses: Set<String>,
    val port: Int,
    val path: String,
    val hostname: String,
)
