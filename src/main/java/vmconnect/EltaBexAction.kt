package vmconnect

/** What the connect-with-VM screen and its camera-access dialog send to their view model. */
enum class EltaBexAction {
    ScreenShown,
    CameraAccessGranted,
    ShowPermissionDialog,
    DismissDialog,
    AllowCameraClicked,
    ContinueClicked,
    OpenAppSettings,
    CameraAccessDenied,
}

/** Where the connect-with-VM screen goes next. */
enum class EltaBexNavigation {
    NavigateToScanQR,
}
