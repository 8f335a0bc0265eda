/*
 * Receives decoded barcode values, scan failures and scan completion.
 */
package camera

interface ScanCallback {

    fun onBarcodeDetected(barcode: String)

    fun onScanFailed(exception: Exception)

    fun onScanCompleted()

}
