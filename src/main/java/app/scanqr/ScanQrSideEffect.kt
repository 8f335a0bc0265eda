package app.scanqr

/**
 * What the scan screen hands its camera: [value] is whether the camera preview shows (it doesn't
 * on an emulator; the codes are read all the same).
 */
class ScanQrSideEffect(val value: Boolean)
