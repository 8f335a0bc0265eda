// Stand-in for the phone's camera (a device; under Robolectric no camera exists): a back camera
// that films one image file. Where the system property camera.image names a file, the app's camera
// preview (camera/CameraPreview.kt) takes its camera provider from here instead of CameraX's
// LifecycleCameraProvider. Bound to a lifecycle, it hands the app's image analyzer a frame five
// times a second while the lifecycle is started: a YUV_420_888 image whose luminance is that of the
// file's picture (read with javax.imageio: PNG, JPEG, BMP, GIF; read again when the file changes,
// as a camera pointed elsewhere). A file that can't be read as an image when the camera starts is a
// camera that can't start: the provider's future fails with InitializationException.
// The preview shows nothing.
@file:OptIn(androidx.camera.core.ExperimentalSessionConfig::class)

package camerastub

import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.media.Image
import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraPresenceListener
import androidx.camera.core.CameraSelector
import androidx.camera.core.ConcurrentCamera
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.FocusMeteringResult
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImmutableImageInfo
import androidx.camera.core.InitializationException
import androidx.camera.core.SessionConfig
import androidx.camera.core.UseCase
import androidx.camera.core.UseCaseGroup
import androidx.camera.core.impl.CameraConfig
import androidx.camera.core.impl.TagBundle
import androidx.camera.lifecycle.LifecycleCameraProvider
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import javax.imageio.ImageIO

object StandInCamera {
    private val clock = Executors.newSingleThreadScheduledExecutor { Thread(it, "stand-in-camera").apply { isDaemon = true } }

    /** A provider whose one back camera films [image]. */
    fun provider(image: File): ListenableFuture<LifecycleCameraProvider> =
        CallbackToFutureAdapter.getFuture { completer ->
            val picture = Picture.of(image)
            if (picture == null) {
                completer.setException(InitializationException("the stand-in camera can't read $image as an image"))
            } else {
                completer.set(Provider(image, picture))
            }
            "stand-in camera"
        }

    /** A picture's luminance, and when its file was written. */
    private class Picture(val width: Int, val height: Int, val luminance: ByteArray, val written: Long) {
        companion object {
            fun of(file: File): Picture? {
                val written = file.lastModified()
                val picture = runCatching { ImageIO.read(file) }.getOrNull() ?: return null
                val luminance = ByteArray(picture.width * picture.height)
                for (y in 0 until picture.height) for (x in 0 until picture.width) {
                    val rgb = picture.getRGB(x, y)
                    val r = rgb shr 16 and 0xff
                    val g = rgb shr 8 and 0xff
                    val b = rgb and 0xff
                    luminance[y * picture.width + x] = ((299 * r + 587 * g + 114 * b) / 1000).toByte()
                }
                return Picture(picture.width, picture.height, luminance, written)
            }
        }
    }

    private class Provider(val file: File, @Volatile var picture: Picture) : LifecycleCameraProvider {
        private val bound = mutableMapOf<UseCase, ScheduledFuture<*>>()

        override fun bindToLifecycle(lifecycleOwner: LifecycleOwner, cameraSelector: CameraSelector, vararg useCases: UseCase?): Camera {
            // The camera selector is ignored and only ImageAnalysis use cases are kept, so a
            // Preview or other use case gets no frames and isBound reports it unbound; CameraX
            // binds every use case given to the selected camera.
            useCases.filterIsInstance<ImageAnalysis>().forEach { analysis -> bound[analysis] = film(lifecycleOwner, analysis) }
            return StandInBackCamera
        }

        override fun bindToLifecycle(lifecycleOwner: LifecycleOwner, cameraSelector: CameraSelector, useCaseGroup: UseCaseGroup): Camera =
            bindToLifecycle(lifecycleOwner, cameraSelector, *useCaseGroup.useCases.toTypedArray())

        /** Hands the analysis use case's analyzer a frame every 200 ms while the lifecycle is started, one at a time. */
        private fun film(owner: LifecycleOwner, analysis: ImageAnalysis): ScheduledFuture<*> {
            val inFlight = AtomicBoolean(false)
            return clock.scheduleWithFixedDelay({
                val state = owner.lifecycle.currentState
                if (state.isAtLeast(Lifecycle.State.STARTED) && inFlight.compareAndSet(false, true)) {
                    val (analyzer, executor) = analyzerOf(analysis) ?: return@scheduleWithFixedDelay inFlight.set(false)
                    if (file.lastModified() != picture.written) Picture.of(file)?.let { picture = it }
                    val frame = picture.let { Frame(it.width, it.height, it.luminance) { inFlight.set(false) } }
                    executor.execute { analyzer.analyze(frame) }
                }
            }, 0, 200, TimeUnit.MILLISECONDS)
        }

        override fun unbind(vararg useCases: UseCase?) = useCases.forEach { bound.remove(it)?.cancel(false) }
        override fun unbindAll() = bound.keys.toList().forEach { unbind(it) }
        override fun isBound(useCase: UseCase): Boolean = useCase in bound
        override fun isBound(sessionConfig: SessionConfig): Boolean = false
        override fun unbind(sessionConfig: SessionConfig) = Unit
        /**
         * Binding a SessionConfig throws here, so isBound and unbind above never find one; CameraX
         * binds a session config's use cases to the selected camera.
         */
        override fun bindToLifecycle(lifecycleOwner: LifecycleOwner, cameraSelector: CameraSelector, sessionConfig: SessionConfig): Camera =
            throw UnsupportedOperationException("the stand-in camera binds use cases only")
        override fun bindToLifecycle(singleCameraConfigs: List<ConcurrentCamera.SingleCameraConfig?>): ConcurrentCamera =
            throw UnsupportedOperationException("the stand-in camera is a single camera")
        /**
         * Only a selector equal to DEFAULT_BACK_CAMERA counts here; CameraX answers true for any
         * selector that matches a camera on the device, such as one built for the back lens.
         */
        override fun hasCamera(cameraSelector: CameraSelector): Boolean = cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA
        /**
         * Empty here although hasCamera accepts the back camera; CameraX lists the info of each
         * camera the provider can use.
         */
        override val availableCameraInfos: List<CameraInfo> = emptyList()
        override val availableConcurrentCameraInfos: List<List<CameraInfo>> = emptyList()
        override val isConcurrentCameraModeOn: Boolean = false
        override fun addCameraPresenceListener(executor: Executor, listener: CameraPresenceListener) = Unit
        override fun removeCameraPresenceListener(listener: CameraPresenceListener) = Unit
        override val configImplType: Int = -1
    }

    /** The analyzer the app set on [analysis], and its executor (CameraX keeps them to itself). */
    private fun analyzerOf(analysis: ImageAnalysis): Pair<ImageAnalysis.Analyzer, Executor>? {
        fun field(name: String) = ImageAnalysis::class.java.getDeclaredField(name).apply { isAccessible = true }.get(analysis)
        val analyzer = field("mSubscribedAnalyzer") as ImageAnalysis.Analyzer? ?: return null
        val executor = field("mSubscribedAnalyzerExecutor") as Executor? ?: return null
        return analyzer to executor
    }

    /** The camera's controls: focusing succeeds at once. */
    private object StandInBackCamera : Camera {
        private val control = object : CameraControl {
            override fun startFocusAndMetering(action: FocusMeteringAction): ListenableFuture<FocusMeteringResult> =
                CallbackToFutureAdapter.getFuture { it.set(FocusMeteringResult.create(true)); "focus" }
            // These complete at once and change nothing, whatever the argument; CameraX fails the
            // zoom and exposure futures for values outside the camera's range.
            override fun cancelFocusAndMetering(): ListenableFuture<Void> = done()
            override fun enableTorch(torch: Boolean): ListenableFuture<Void> = done()
            override fun setZoomRatio(ratio: Float): ListenableFuture<Void> = done()
            override fun setLinearZoom(linearZoom: Float): ListenableFuture<Void> = done()
            override fun setExposureCompensationIndex(value: Int): ListenableFuture<Int> =
                CallbackToFutureAdapter.getFuture { it.set(value); "exposure" }
            private fun done(): ListenableFuture<Void> = CallbackToFutureAdapter.getFuture { it.set(null); "done" }
        }

        override fun getCameraControl(): CameraControl = control
        /**
         * Throws here where CameraX always returns the camera's info, so code that reads zoom,
         * torch or exposure state from the bound camera fails under this stub.
         */
        override fun getCameraInfo(): CameraInfo = throw UnsupportedOperationException("the stand-in camera has no camera info")
        override fun getExtendedConfig(): CameraConfig = throw UnsupportedOperationException("the stand-in camera has no extended config")
    }

    /** One frame: YUV_420_888 with the picture's luminance and neutral colour. */
    private class Frame(private val width: Int, private val height: Int, luminance: ByteArray, private val onClose: () -> Unit) : ImageProxy {
        private val framePlanes = listOf(
            luminance to width,
            ByteArray(width / 2 * (height / 2)) { -128 } to width / 2,
            ByteArray(width / 2 * (height / 2)) { -128 } to width / 2,
        ).map<Pair<ByteArray, Int>, Image.Plane> { (bytes, stride) -> FramePlane(ByteBuffer.wrap(bytes), stride) }
        private var crop = Rect(0, 0, width, height)
        private val info = ImmutableImageInfo.create(TagBundle.emptyBundle(), System.nanoTime(), 0, Matrix(), 0)
        private val image = FrameImage()
        private val closed = AtomicBoolean(false)

        override fun close() {
            if (closed.compareAndSet(false, true)) onClose()
        }
        override fun getCropRect(): Rect = crop
        override fun setCropRect(rect: Rect?) { crop = rect ?: Rect(0, 0, width, height) }
        override fun getFormat(): Int = ImageFormat.YUV_420_888
        override fun getHeight(): Int = height
        override fun getWidth(): Int = width
        override fun getPlanes(): Array<ImageProxy.PlaneProxy> = framePlanes.map { plane ->
            object : ImageProxy.PlaneProxy {
                override fun getRowStride() = plane.rowStride
                override fun getPixelStride() = 1
                override fun getBuffer(): ByteBuffer = plane.buffer
            }
        }.toTypedArray()
        override fun getImageInfo(): ImageInfo = info
        override fun getImage(): Image = image

        private inner class FrameImage : Image() {
            override fun getFormat(): Int = ImageFormat.YUV_420_888
            override fun getWidth(): Int = this@Frame.width
            override fun getHeight(): Int = this@Frame.height
            override fun getTimestamp(): Long = info.timestamp
            override fun getTransform(): Int = 0
            override fun getScalingMode(): Int = 0
            override fun getPlanes(): Array<Image.Plane> = framePlanes.toTypedArray()
            override fun close() = this@Frame.close()
        }
    }

    private class FramePlane(private val bytes: ByteBuffer, private val stride: Int) : Image.Plane() {
        override fun getRowStride(): Int = stride
        override fun getPixelStride(): Int = 1
        override fun getBuffer(): ByteBuffer = bytes.duplicate()
    }
}
