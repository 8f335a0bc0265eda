package app.scanqr

/**
 * Fixed "qr_error" value, identical in effect to qrErrorTypeMapper.
 */
val QrErrorTypeMapper: (MutableMap<String, Any?>) -> Unit = {
    it["error_type"] = "qr_error"
}
