package connectwithvmstate

/**
 * The connect-with-VM screen's state: [cameraAccessGranted] shows the camera-access dialog (the
 * screen tracks it as camera_access), [showDialog] turns that dialog to its settings form, for a
 * camera permission that can no longer be asked for.
 */
data class EltaBexState(
    var cameraAccessGranted: Boolean,
    var showDialog: Boolean,
)
