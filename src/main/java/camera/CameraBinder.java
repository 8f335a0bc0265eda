/*
 * Binds a camera preview and a barcode-analysis stage to a lifecycle once the camera provider
 * future has a result. run() blocks on that future, then builds a Preview that draws into the
 * PreviewView. It also builds an ImageAnalysis sized to the view, whose BarcodeAnalyzer is built
 * with the ScanCallback and is dispatched through the ScanController's main executor. Both are
 * bound to the back camera after everything bound earlier is unbound. Any failure is logged when a
 * logger is set, and the scan is ended through onScanCompleted.
 */
package camera;

import android.util.Size;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.InitializationException;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.LifecycleCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import logging.AppLogHolder;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import app.log.reporting.Logger;

public final class CameraBinder implements Runnable {
    /**
     * run() cannot go past get() until this future completes, and it blocks the calling thread
     * while it waits.
     */
    public final ListenableFuture<? extends LifecycleCameraProvider> cameraProviderFuture;
    public final PreviewView previewView;
    public final LifecycleOwner lifecycleOwner;
    public final ScanCallback listener;
    public final ScanController owner;

    public CameraBinder(ListenableFuture<? extends LifecycleCameraProvider> cameraProviderFuture, PreviewView previewView, LifecycleOwner lifecycleOwner, ScanCallback scanCallback, ScanController scanController) {
        this.cameraProviderFuture = cameraProviderFuture;
        this.previewView = previewView;
        this.lifecycleOwner = lifecycleOwner;
        this.listener = scanCallback;
        this.owner = scanController;
    }

    @Override
    public final void run() {
        Future<?> cameraProviderFuture = this.cameraProviderFuture;
        PreviewView previewView = this.previewView;
        LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        ScanCallback listener = this.listener;
        ScanController owner = this.owner;
        LifecycleCameraProvider cameraProvider;
        try {
            // lets the checked InitializationException be caught below
            if (false) {
                throw (InitializationException) null;
            }
            // Blocks until the future completes. A camera that could not start fails it with an
            // InitializationException, handed on to its own catch below; anything else is logged
            // and also ends the scan.
            Object obj;
            try {
                obj = cameraProviderFuture.get();
            } catch (ExecutionException e) {
                if (e.getCause() instanceof InitializationException) {
                    throw (InitializationException) e.getCause();
                }
                throw e;
            }
            cameraProvider = (LifecycleCameraProvider) obj;
            Preview preview = new Preview.Builder().build();
            preview.setSurfaceProvider(previewView.getSurfaceProvider());
            previewView.setImplementationMode(PreviewView.ImplementationMode.PERFORMANCE);
            ImageAnalysis.Builder builder = new ImageAnalysis.Builder();
            // Target resolution is the view's current pixel size, so the result depends on the
            // view having been measured by the time run() executes.
            Size size = new Size(previewView.getWidth(), previewView.getHeight());
            builder.setTargetResolution(size);
            // Only the newest frame is held for the analyzer; frames that arrive while it is busy
            // replace the pending one rather than queueing.
            builder.setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST);
            ImageAnalysis imageAnalysis = builder.build();
            // Analysis callbacks for each frame are dispatched through owner.mainExecutor.
            imageAnalysis.setAnalyzer(owner.mainExecutor, new BarcodeAnalyzer(listener));
            // Clears any use cases bound earlier, such as by a previous run(), before this preview
            // and analysis pair is bound.
            cameraProvider.unbindAll();
            Camera camera = cameraProvider.bindToLifecycle(lifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageAnalysis);
            // Registered only after a successful bind, since it needs the Camera returned above.
            previewView.getViewTreeObserver().addOnGlobalLayoutListener(new CameraStartListener(previewView, camera));
        } catch (InitializationException e) {
            String message = "Camera initialization exception: " + e;
            Logger logger = AppLogHolder.logger;
            if (logger != null) {
                logger.logError("CameraXCodeScanner", message);
            }
            // A failed start still ends the scan through the same callback, just as a binding
            // failure does below.
            listener.onScanCompleted();
        } catch (Exception e) {
            String message = "Use case binding failed " + e;
            Logger logger = AppLogHolder.logger;
            if (logger != null) {
                logger.logError("CameraXCodeScanner", message);
            }
            listener.onScanCompleted();
        }
    }
}
