/*
 * Checks DecodeDesktopConnectionQRUseCase on one JSON connection code. Decoding the raw JSON and a
 * link carrying the same JSON as its Base64 data parameter must give equal parameters. Text that
 * is not a code, an address without its prefix length, and port 0 each fail with their own
 * exception.
 */
package app.desktop

import androidx.test.ext.junit.runners.AndroidJUnit4
import java.util.Base64
import net.syravan.controller.domain.usecases.desktop.code.DecodeDesktopConnectionQRUseCase
import net.syravan.controller.domain.usecases.desktop.code.DecodeDesktopConnectionQRUseCase.DecodeDesktopConnectionQRException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class DecodeDesktopConnectionQRTest {
    /**
     * Each address carries its prefix length, here /24.
     */
    private val qr = """{"protocol":"ws","ipAddresses":["10.0.0.7/24"],"port":59129,"path":"/v1/","hostname":"studio"}"""

    @Test
    fun rawJsonAndAnAccountUrlDecodeToTheSameParameters() {
        val decoder = DecodeDesktopConnectionQRUseCase()
        val params = decoder.decode(qr)
        assertEquals(setOf("10.0.0.7/24"), params.ipAddresses)
        assertEquals(59129, params.port)
        // The data parameter is the same JSON in standard Base64.
        val url = "https://account.appvendor.example/link/appvendor-controller-app?data=" +
            Base64.getEncoder().encodeToString(qr.toByteArray())
        assertEquals(params, decoder.decode(url))
    }

    @Test
    fun aMalformedOrInvalidCodeIsRejected() {
        val decoder = DecodeDesktopConnectionQRUseCase()
        assertThrows(DecodeDesktopConnectionQRException.CannotDecodeQRCode::class.java) { decoder.decode("not a code") }
        assertThrows(DecodeDesktopConnectionQRException.InvalidIPAddresses::class.java) {
            // Dropping "/24" leaves a bare address, which is rejected.
            decoder.decode(qr.replace("10.0.0.7/24", "10.0.0.7"))
        }
        assertThrows(DecodeDesktopConnectionQRException.InvalidPort::class.java) { decoder.decode(qr.replace("59129", "0")) }
    }
}
