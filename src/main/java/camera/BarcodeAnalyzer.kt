package camera

import android.annotation.SuppressLint
import android.media.Image
import androidx.camera.core.l_2
import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl
import logging.AppLogHolder
import java.util.concurrent.Executor
import l8.g_2
import l8.x_2
import l8.y_2
import w.x0_2
import yb.i_2
import app.util.lb_2
import app.util.qb_2

class BarcodeAnalyzer(
    private val callback: ScanCallback
) : androidx.camera.core.e_2.a_2 {

    private val scanner: BarcodeScannerImpl

    init {

        val options = ac.a_2(256)

        val scannerFactory = i_2.c().a(ec.b_2::class.java)

        val detector = scannerFactory.a.b(options) as ec.e_2

        val executor = scannerFactory.b.a.get() as Executor

        val sdkLogger: lb_2 = qb_2.z(
            if (ec.a_2.c()) "barcode-scanning" else "play-services-mlkit-barcode-scanning"
        )

        scanner = BarcodeScannerImpl(
            options,
            detector,
            executor,
            sdkLogger
        )

    }

    @SuppressLint("UnsafeOptInUsageError")
    override fun b(imageProxy: l_2) {

        // Any exception while submitting the frame closes it in the catch and is reported through
        // onScanFailed.
        try {

            // A proxy with no underlying Image counts as a failure.
            val image: Image = (imageProxy as androidx.camera.core.d_2).d0()
                ?: throw Exception("Source image is null")

            val rotation = (imageProxy as x0_2).x.c()

            val inputImage = fc.a_2.a(
                image,
                rotation
            )

            val task: g_2<List<cc.a_2>> = scanner.a(inputImage)

            val taskImpl = task as y_2<List<cc.a_2>>

            val mainThread: x_2 = l8.i_2.a

            // Frames with no barcodes, or whose first barcode has no raw value, report nothing.
            taskImpl.f(mainThread) { barcodes ->

                val barcode = barcodes
                    .firstOrNull()
                    ?.rawValue
                    ?: return@f

                callback.onBarcodeDetected(barcode)

            }

            taskImpl.d(mainThread) { exception ->

                callback.onScanFailed(exception)

            }

            // The frame is closed here rather than right after scanner.a returns, since detection
            // may still be reading the image.
            taskImpl.c {

                imageProxy.close()

            }

        } catch (e: Exception) {

            (imageProxy as androidx.camera.core.d_2).close()

            val errorText = "analyze() -> Exception = $e"

            AppLogHolder.logger?.logError(
                "MLKitImageAnalyzer",
                errorText
            )

            callback.onScanFailed(e)

        }

    }

    override fun a() { }

    companion object

}
