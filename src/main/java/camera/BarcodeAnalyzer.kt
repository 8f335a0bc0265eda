/*
 * Feeds each CameraX analysis frame to an ML Kit scanner that looks only for QR codes and reports
 * results through a ScanCallback. analyze wraps the frame's media image with its rotation, starts
 * processing in the background, and passes either the first decoded raw value or the failure to
 * the callback on the main thread. The frame is closed when the task completes, or straight away
 * if setting up the task throws, so CameraX can deliver the next frame.
 */
package camera

import android.annotation.SuppressLint
import android.media.Image
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import logging.AppLogHolder
import java.util.concurrent.Executor

class BarcodeAnalyzer(
    private val callback: ScanCallback
) : ImageAnalysis.Analyzer {

    private val scanner: BarcodeScanner

    init {

        // Only QR codes are decoded; the scanner ignores other barcode formats.
        val options = BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build()

        scanner = BarcodeScanning.getClient(options)

    }

    @SuppressLint("UnsafeOptInUsageError")
    @ExperimentalGetImage
    override fun analyze(imageProxy: ImageProxy) {

        try {

            val image: Image = imageProxy.image
                ?: throw Exception("Source image is null")

            val rotation = imageProxy.imageInfo.rotationDegrees

            val inputImage = InputImage.fromMediaImage(
                image,
                rotation
            )

            val taskImpl: Task<List<Barcode>> = scanner.process(inputImage)

            val mainThread: Executor = TaskExecutors.MAIN_THREAD

            // Only the first detected barcode is reported; an empty list or a null rawValue
            // returns without calling the callback, so frames without a readable code produce
            // nothing.
            taskImpl.addOnSuccessListener(mainThread) { barcodes ->

                val barcode = barcodes
                    .firstOrNull()
                    ?.rawValue
                    ?: return@addOnSuccessListener

                callback.onBarcodeDetected(barcode)

            }

            taskImpl.addOnFailureListener(mainThread) { exception ->

                callback.onScanFailed(exception)

            }

            // Closing here, and not earlier, keeps the image valid while ML Kit reads it; this
            // listener runs after both success and failure.
            taskImpl.addOnCompleteListener {

                imageProxy.close()

            }

        } catch (e: Exception) {

            // This covers frames whose image was null or whose processing could not start, since
            // no listener exists to close them.
            imageProxy.close()

            val errorText = "analyze() -> Exception = $e"

            AppLogHolder.logger?.logError(
                "MLKitImageAnalyzer",
                errorText
            )

            callback.onScanFailed(e)

        }

    }

    companion object

}
