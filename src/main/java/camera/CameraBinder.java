package camera;

import android.util.Size;

import androidx.camera.core.InitializationException;
import androidx.camera.core.impl.h_2;
import androidx.camera.core.impl.k_2;
import androidx.camera.core.impl.m_2;
import androidx.camera.core.n_2;
import androidx.camera.view.PreviewView;
import androidx.lifecycle.q_2;

import logging.AppLogHolder;

import java.util.concurrent.Future;

import app.log.reporting.Logger;

import w.i_2;
import w.o_2;

import z9.a_2;

/**
 * Binds a preview and a barcode analysis use case to the lifecycle owner once the camera provider
 * future resolves.
 */
public final class CameraBinder implements Runnable {
    public final a_2 cameraProviderFuture;
    public final PreviewView previewView;
    public final q_2 lifecycleOwner;
    public final ScanCallback listener;
    public final ScanController owner;

    public CameraBinder(a_2 cameraProviderFuture, PreviewView previewView, q_2 lifecycleOwner, ScanCallback scanCallback, ScanController scanController) {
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
        q_2 lifecycleOwner = this.lifecycleOwner;
        ScanCallback listener = this.listener;
        ScanController owner = this.owner;
        androidx.camera.lifecycle.e_2 cameraProvider;
        try {
            // lets the checked InitializationException be caught below
            if (false) {
                throw (InitializationException) null;
            }
            // Blocks until the future completes. If it fails, the exception lands in the generic
            // catch, which only logs.
            Object obj = cameraProviderFuture.get();
            cameraProvider = (androidx.camera.lifecycle.e_2) obj;
            n_2 preview = new n_2.b_2().c();
            preview.C(previewView.getSurfaceProvider());
            previewView.setImplementationMode(PreviewView.ImplementationMode.PERFORMANCE);
            m_2 mutableConfig = m_2.A();
            androidx.camera.core.e_2.c_2 builder = new androidx.camera.core.e_2.c_2(mutableConfig);
            // The analysis size is read from the view at the moment run executes; before layout
            // this is 0x0.
            Size size = new Size(previewView.getWidth(), previewView.getHeight());
            mutableConfig.D(k_2.h, size);
            mutableConfig.D(h_2.z, 0);
            androidx.camera.core.e_2 imageAnalysis = builder.c();
            // Barcode results are delivered on the owner's mainExecutor.
            imageAnalysis.C(owner.mainExecutor, new BarcodeAnalyzer(listener));
            cameraProvider.c();
            i_2 camera = cameraProvider.a(lifecycleOwner, o_2.c, preview, imageAnalysis);
            previewView.getViewTreeObserver().addOnGlobalLayoutListener(new CameraStartListener(previewView, camera));
        } catch (InitializationException e) {
            String message = "Camera initialization exception: " + e;
            Logger logger = AppLogHolder.logger;
            if (logger != null) {
                logger.logError("CameraXCodeScanner", message);
            }
            listener.onScanCompleted();
        } catch (Exception e) {
            String message = "Use case binding failed " + e;
            Logger logger = AppLogHolder.logger;
            if (logger != null) {
                logger.logError("CameraXCodeScanner", message);
            }
        }
    }
}
