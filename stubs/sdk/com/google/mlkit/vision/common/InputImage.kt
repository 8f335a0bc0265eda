// Stand-in for ML Kit's input image (com.google.mlkit:vision-common, served with the barcode
// scanner, whose native code can't run here): only the members the app calls. It keeps the frame's
// luminance (the Y plane of a YUV_420_888 camera image), which is what the scanner reads.
package com.google.mlkit.vision.common

import android.media.Image

class InputImage private constructor(
    val luminance: ByteArray,
    val rowStride: Int,
    val width: Int,
    val height: Int,
    val rotationDegrees: Int,
) {
    companion object {
        @JvmStatic
        fun fromMediaImage(image: Image, rotationDegrees: Int): InputImage {
            val plane = image.planes[0]
            val buffer = plane.buffer.duplicate().apply { rewind() }
            val luminance = ByteArray(plane.rowStride * image.height)
            buffer.get(luminance, 0, minOf(luminance.size, buffer.remaining()))
            return InputImage(luminance, plane.rowStride, image.width, image.height, rotationDegrees)
        }
    }
}
