/*
 * Turns the text read from a desktop pairing QR code into checked connection parameters. The input
 * is either raw JSON or an account URL whose data parameter carries Base64-encoded JSON. decode
 * unwraps the URL when the regex matches, then parses the JSON and checks the protocol, addresses,
 * port and path in that order. Failures in parsing and checking leave as a
 * DecodeDesktopConnectionQRException subtype.
 */
package net.syravan.controller.domain.usecases.desktop.code

import android.util.Base64
import logging.AppLogHolder
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import net.syravan.controller.domain.model.QRConnectionParameters
import base.BaseUseCase
import wire.WireTextCodec
import java.nio.charset.Charset
import java.util.regex.Pattern

class DecodeDesktopConnectionQRUseCase : BaseUseCase() {

    /**
     * Callers tell the failed check apart by subtype. UnknownError covers any exception that is
     * neither one of these nor a SerializationException.
     */
    sealed class DecodeDesktopConnectionQRException : Exception() {
        class CannotDecodeQRCode : DecodeDesktopConnectionQRException()
        class InvalidProtocol : DecodeDesktopConnectionQRException()
        class InvalidIPAddresses : DecodeDesktopConnectionQRException()
        class InvalidPort : DecodeDesktopConnectionQRException()
        class InvalidPath : DecodeDesktopConnectionQRException()
        class UnknownError : DecodeDesktopConnectionQRException()
    }

    /**
     * Extra keys in the QR JSON are ignored, so payloads with added fields still parse.
     */
    private val jsonSerializer = Json { ignoreUnknownKeys = true }

    /**
     * The greedy pattern before data= makes group 1 everything after the last data= up to the end
     * of the input.
     */
    private val accountUrlRegex = "^https://(?:account.appvendor.example|accounts-int-frontend.appvendor-dev.example|int-accounts-frontend.appvendor-dev.example)/.*appvendor-controller-app.*data=(.*)$".toRegex()

    /**
     * Group 5 holds the prefix length after the slash. Octets above 255 do not match.
     */
    private val ipWithPrefixRegex = "^(((25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?))/([0-9]+)$".toRegex()

    /**
     * Decodes a QR code shown by the desktop app into the parameters to connect to it.
     */
    fun decode(input: String): QRConnectionParameters {
        // Check if it is an Account URL
        val base64 = try {
            val groups = accountUrlRegex.find(input)?.groups
            // A match has two groups, the whole match and the capture, so this yields the captured
            // Base64. No match gives null, and the input is then used raw.
            if ((groups?.size ?: 0) >= 2) groups?.get(1)?.value else null
        } catch (e: Exception) {
            null
        }
        val code = if (base64 == null) {
            // If not, use the input as is
            input
        } else {
            // If yes, decode the Base64 input first
            try {
                val bytes = Base64.decode(base64, Base64.DEFAULT)
                val rawDecoded = bytes.toString(Charset.forName("UTF-8"))
                val decoded = WireTextCodec.sanitize(rawDecoded)
                // Strips characters in Unicode category C, such as control and format characters,
                // that are left after sanitizing.
                val pattern = Pattern.compile("\\p{C}")
                pattern.matcher(decoded).replaceAll("")
            } catch (e: Exception) {
                // A Base64 or charset failure yields null, which the next block turns into
                // CannotDecodeQRCode.
                null
            }
        }
        try {
            // Decode the JSON
            val decoded = if (code == null) throw DecodeDesktopConnectionQRException.CannotDecodeQRCode() else jsonSerializer.decodeFromString<QRConnectionParameters>(code)
            // Validate the input
            if (decoded.protocol != "ws" && decoded.protocol != "wss") {
                throw DecodeDesktopConnectionQRException.InvalidProtocol()
            }
            if (decoded.ipAddresses.isEmpty()) {
                throw DecodeDesktopConnectionQRException.InvalidIPAddresses()
            }
            if (!decoded.ipAddresses.all {
                val groups = ipWithPrefixRegex.find(it)?.groups
                val prefix = if (groups != null && groups.size >= 5) groups[5]?.value?.toIntOrNull() else null
                prefix != null && prefix in 1..32
            }) {
                throw DecodeDesktopConnectionQRException.InvalidIPAddresses()
            }
            // Accepts ports 1 through 65535.
            if (decoded.port < 1 || decoded.port >= 65536) {
                throw DecodeDesktopConnectionQRException.InvalidPort()
            }
            if (decoded.path.isBlank()) {
                throw DecodeDesktopConnectionQRException.InvalidPath()
            }
            return decoded
        } catch (e: Exception) {
            AppLogHolder.logger?.logError(TAG, "input = $input, code = $code, exception = $e")
            // Exceptions from the checks pass through unchanged, and JSON errors become
            // CannotDecodeQRCode.
            throw if (e is DecodeDesktopConnectionQRException) {
                e
            } else if (e is SerializationException) {
                DecodeDesktopConnectionQRException.CannotDecodeQRCode()
            } else {
                DecodeDesktopConnectionQRException.UnknownError()
            }
        }
    }

    companion object {
        const val TAG = "DecodeDesktopConnectionQRUseCase"
    }
}
