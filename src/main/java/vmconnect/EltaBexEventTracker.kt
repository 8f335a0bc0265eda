package vmconnect

import app.analytics.EventTracker

/** The connect-with-VM screen's analytics. */
class EltaBexEventTracker(val analytics: EventTracker)

/** Properties of the connect-with-VM screen view: none beyond the tracker's own. */
object ScreenViewedEvent : (MutableMap<String, Any?>) -> Unit {
    override fun invoke(properties: MutableMap<String, Any?>) {
    }
}

/** Properties of the camera-access dialog's screen view: none beyond the tracker's own. */
object CameraAccessEvent : (MutableMap<String, Any?>) -> Unit {
    override fun invoke(properties: MutableMap<String, Any?>) {
    }
}

/** Properties of the allow-camera click: none beyond the tracker's own. */
object AllowCameraClickedEvent : (MutableMap<String, Any?>) -> Unit {
    override fun invoke(properties: MutableMap<String, Any?>) {
    }
}
