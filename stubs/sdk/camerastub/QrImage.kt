// Part of the stand-in camera (StandInCamera.kt): makes the image file it films. A QR code of the
// given text, drawn black on white with zxing (com.google.zxing:core), written as PNG.
@file:JvmName("QrImage")

package camerastub

import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Writes a QR code of [text], [size] pixels square, to [file] as PNG. */
fun writeQrImage(text: String, file: File, size: Int = 400): File {
    val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
    val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
    for (y in 0 until matrix.height) for (x in 0 until matrix.width) {
        image.setRGB(x, y, if (matrix[x, y]) 0x000000 else 0xffffff)
    }
    ImageIO.write(image, "png", file)
    return file
}

/** `QrImage <text> <file.png>`: writes the QR image of text to the file. */
fun main(args: Array<String>) {
    println(writeQrImage(args[0], File(args[1])).absolutePath)
}
