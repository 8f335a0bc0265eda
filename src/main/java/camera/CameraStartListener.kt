/*
 * Runs centre autofocus once, as soon as the preview view has been laid out. onGlobalLayout waits
 * until the view has a nonzero size, unregisters itself so it acts only once, and then asks the
 * camera to focus and meter on the middle of the frame.
 */
package camera

import android.graphics.PointF
import android.view.View
import android.view.ViewTreeObserver
import androidx.camera.core.CameraInfoUnavailableException
import logging.AppLogHolder
import java.util.concurrent.TimeUnit
import androidx.camera.core.Camera
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.SurfaceOrientedMeteringPointFactory

class CameraStartListener(
    val view: View,
    val camera: Camera
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {

        if (view.measuredWidth > 0 && view.measuredHeight > 0) {

            // Removing the listener before focusing keeps later layout passes from restarting
            // focus.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)

            autoFocus(PointF(.5f, .5f))

        }

    }

    private fun autoFocus(centerPoint: PointF) {

        // A factory of width and height 1 takes normalized coordinates, so (0.5, 0.5) is the frame
        // centre whatever the view's size.
        val meteringPoint = SurfaceOrientedMeteringPointFactory(1f, 1f).createPoint(
            centerPoint.x,
            centerPoint.y
        )

        try {

            // Focus on the point and cancel automatically after two seconds
            val action = FocusMeteringAction.Builder(meteringPoint)
                .setAutoCancelDuration(2, TimeUnit.SECONDS)
                .build()

            camera.cameraControl.startFocusAndMetering(action)

        } catch (e: CameraInfoUnavailableException) {

            val errorText = "Cannot access camera -> $e"

            AppLogHolder.logger?.logWarning(
                "CameraXCodeScanner",
                errorText
            )

        }

    }

}
