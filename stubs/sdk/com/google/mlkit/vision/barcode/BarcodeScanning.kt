// Stand-in for ML Kit's barcode scanner (com.google.mlkit:barcode-scanning, served but native code
// that can't run here): only the members the app calls. The decoding is handed on to zxing
// (com.google.zxing:core): the image's luminance goes through zxing's QR reader on a background
// thread (as a code anywhere in the picture, then as one filling it), and the task completes with the
// codes read (none when the image holds no QR code).
package com.google.mlkit.vision.barcode

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import java.util.concurrent.Executors

/** Reads codes from images. */
interface BarcodeScanner {
    fun process(image: InputImage): Task<List<Barcode>>
}

object BarcodeScanning {
    private val executor = Executors.newSingleThreadExecutor { Thread(it, "barcode-scanning").apply { isDaemon = true } }

    @JvmStatic
    fun getClient(options: BarcodeScannerOptions): BarcodeScanner = ZxingBarcodeScanner(options)

    private class ZxingBarcodeScanner(private val options: BarcodeScannerOptions) : BarcodeScanner {
        override fun process(image: InputImage): Task<List<Barcode>> = Tasks.call(executor) {
            if (options.formats and Barcode.FORMAT_QR_CODE == 0) return@call emptyList<Barcode>()
            val source = PlanarYUVLuminanceSource(
                image.luminance, image.rowStride, image.height, 0, 0, image.width, image.height, false
            )
            val bitmap = BinaryBitmap(HybridBinarizer(source))
            // zxing's finder misses about one in twenty codes even on a flawless picture; a code
            // filmed straight on, filling the frame, is read again as such
            listOf(DecodeHintType.TRY_HARDER, DecodeHintType.PURE_BARCODE).firstNotNullOfOrNull { hint ->
                try {
                    listOf(Barcode(QRCodeReader().decode(bitmap, mapOf(hint to true)).text))
                } catch (e: ReaderException) {
                    null
                }
            } ?: emptyList()
        }
    }
}
