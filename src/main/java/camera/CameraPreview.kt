package camera

import android.content.Context
import android.view.View
import androidx.camera.lifecycle.LifecycleCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import camerastub.StandInCamera
import com.google.common.util.concurrent.ListenableFuture
import java.io.File

/**
 * The back camera's preview, whose frames go to the QR analyzer: [onBarcodeDetected] gets each
 * code read, [onCameraInitError] runs when the camera can't start, [onScanFailed] when a frame
 * could not be read. Without [isPreviewEnabled] (an emulator) the preview is hidden and the codes
 * are read all the same. The camera is unbound when the preview leaves the screen.
 */
@Composable
fun CameraPreview(
    modifier: Modifier,
    isPreviewEnabled: Boolean,
    onBarcodeDetected: (String) -> Unit,
    onCameraInitError: () -> Unit,
    onScanFailed: () -> Unit,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val previewView = remember { PreviewView(context) }
    AndroidView(
        factory = { previewView },
        modifier = modifier,
        update = { it.visibility = if (isPreviewEnabled) View.VISIBLE else View.INVISIBLE },
    )
    DisposableEffect(lifecycleOwner) {
        val scanController = ScanController(context)
        val cameraProviderFuture = cameraProvider(context)
        val callback = object : ScanCallback {
            override fun onBarcodeDetected(barcode: String) = onBarcodeDetected(barcode)
            override fun onScanFailed(exception: Exception) = onScanFailed()
            override fun onScanCompleted() = onCameraInitError()
        }
        cameraProviderFuture.addListener(
            CameraBinder(cameraProviderFuture, previewView, lifecycleOwner, callback, scanController),
            scanController.mainExecutor,
        )
        onDispose {
            cameraProviderFuture.addListener(
                { runCatching { cameraProviderFuture.get().unbindAll() } },
                scanController.mainExecutor,
            )
        }
    }
}

/**
 * The camera: the device's, or, where the system property camera.image names an image file, the
 * stand-in camera that films that image (see the README).
 */
private fun cameraProvider(context: Context): ListenableFuture<out LifecycleCameraProvider> =
    System.getProperty("camera.image")?.let { StandInCamera.provider(File(it)) }
        ?: LifecycleCameraProvider.createInstanceAsync(context)
