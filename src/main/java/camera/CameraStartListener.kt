package camera

import android.graphics.PointF
import android.view.View
import android.view.ViewTreeObserver
import androidx.camera.core.CameraInfoUnavailableException
import logging.AppLogHolder
import java.util.concurrent.TimeUnit
import w.i_2
import w.n0_2
import w.z_2

class CameraStartListener(
    val view: View,
    val camera: i_2
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Layout passes can run before the view has a size, so focusing waits until both dimensions
     * are positive.
     */
    override fun onGlobalLayout() {

        if (view.measuredWidth > 0 && view.measuredHeight > 0) {

            // The listener removes itself first, so the focus request is sent only once.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)

            autoFocus(PointF(.5f, .5f))

        }

    }

    private fun autoFocus(centerPoint: PointF) {

        val meteringPoint = n0_2(
            centerPoint.x,
            centerPoint.y,
            null
        )

        try {

            // Focus on the point and cancel automatically after two seconds
            val action = z_2(
                z_2.a_2(meteringPoint)
                    .apply {
                        d = TimeUnit
                            .SECONDS
                            .toMillis(2)
                    }
            )

            camera.b().b(action)

        } catch (e: CameraInfoUnavailableException) {

            val errorText = "Cannot access camera -> $e"

            AppLogHolder.logger?.logWarning(
                "CameraXCodeScanner",
                errorText
            )

        }

    }

}
