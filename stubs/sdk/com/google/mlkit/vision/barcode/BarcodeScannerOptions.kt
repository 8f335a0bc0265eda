// Stand-in for ML Kit's barcode scanner (com.google.mlkit:barcode-scanning, served but native code
// that can't run here): only the members the app calls.
package com.google.mlkit.vision.barcode

/** Which code formats a scanner reads (Barcode.FORMAT_* flags). */
class BarcodeScannerOptions private constructor(val formats: Int) {
    class Builder {
        private var formats = 0

        fun setBarcodeFormats(format: Int, vararg moreFormats: Int): Builder {
            formats = moreFormats.fold(format) { all, it -> all or it }
            return this
        }

        fun build() = BarcodeScannerOptions(formats)
    }
}
