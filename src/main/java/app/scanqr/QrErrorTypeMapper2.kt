package app.scanqr

/**
 * Fixed "qr_error" value, identical in effect to QrErrorTypeMapper.
 */
val qrErrorTypeMapper: (MutableMap<String, Any?>) -> Unit = {
    it["error_type"] = "qr_error"
}
