// Stand-in for ML Kit's barcode scanner (com.google.mlkit:barcode-scanning, served but native code
// that can't run here): only the members the app calls. The reading itself is zxing's.
package com.google.mlkit.vision.barcode.common

/** A code read from an image: [rawValue] is its text. */
class Barcode(val rawValue: String?) {
    companion object {
        const val FORMAT_QR_CODE = 256
    }
}
