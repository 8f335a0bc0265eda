// Stands in for the voice-changer program on the user's desktop: the WebSocket server that the app
// reaches through the QR code. Written from the app's own request and response classes and
// handlers (net.syravan.controller.data.model.api, app.data.desktop), it answers each request with
// the reply or event the app reads and keeps the desktop's state: the selected voice, the
// switches, what plays. Voices, sounds and soundboards come from a small data file; their images
// are solid squares. It always reports the Free licence and has no way to report Pro: a subclass
// among the tests (src/test/kotlin/app/desktop/ProSwitchDesktop.kt) switches it.
package desktopstub

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.java_websocket.WebSocket
import org.java_websocket.framing.CloseFrame
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.util.Base64
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO

open class StandInDesktop(
    host: String,
    port: Int,
    private val path: String = "/v1/",
    dataFile: File = File("stubs/desktop/desktop.json"),
) : WebSocketServer(InetSocketAddress(host, port)) {

    private val data = Json.parseToJsonElement(dataFile.readText()).jsonObject
    private val appVersion = data.string("appVersion")
    private val voices = data.getValue("voices").jsonArray.map { it.jsonObject }
    private val soundboards = data.getValue("soundboards").jsonArray.map { it.jsonObject }
    private val sounds = soundboards.flatMap { it.getValue("sounds").jsonArray.map { s -> s.jsonObject } }
    private val started = CountDownLatch(1)

    // The desktop's state
    protected open val pro: Boolean get() = false
    var currentVoice: String = data.string("currentVoice")
        private set
    val switches: MutableMap<String, Boolean> =
        data.getValue("switches").jsonObject.mapValuesTo(linkedMapOf()) { it.value.jsonPrimitive.boolean }
    val playing: MutableSet<String> = Collections.synchronizedSet(linkedSetOf())
    /** Every action the app has sent, in order. */
    val received: MutableList<String> = CopyOnWriteArrayList()
    var freeVoicesRollSeconds = data.getValue("freeVoicesRollSeconds").jsonPrimitive.int
    private var nextFreeVoicesRoll = 0L

    // Switches for tests: refuse the client's registration, or leave every request unanswered
    var acceptsClients = true
    var answers = true

    fun startAndWait(): StandInDesktop {
        isReuseAddr = true
        start()
        started.await(10, TimeUnit.SECONDS)
        return this
    }

    override fun onStart() = started.countDown()

    override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {
        if (handshake.resourceDescriptor != path) conn.close(CloseFrame.POLICY_VALIDATION, "no service at this path")
    }

    override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) {}

    override fun onError(conn: WebSocket?, ex: Exception) {
        ex.printStackTrace()
    }

    @Synchronized
    override fun onMessage(conn: WebSocket, text: String) {
        val request = Json.parseToJsonElement(text).jsonObject
        val action = request.string("actionType")
        val id = request["actionID"]?.jsonPrimitive?.content
        val payload = request["actionObject"]?.jsonObject ?: JsonObject(emptyMap())
        received += action
        if (!answers) return
        fun reply(body: JsonObject, type: String = action) = conn.send(message(type, body, id))
        fun switch(name: String, event: String) = reply(JsonObject(emptyMap()), event(name, event))
        fun toggle(name: String) {
            switches[name] = !switches.getValue(name)
            reply(buildJsonObject { put("value", switches.getValue(name)) })
        }
        when (action) {
            "registerClient" -> reply(buildJsonObject {
                put("status", buildJsonObject {
                    put("code", if (acceptsClients) 200 else 401)
                    put("description", if (acceptsClients) "Authorized" else "Unauthorized")
                })
            })
            "registerPlugin" -> {
                reply(buildJsonObject { put("result", true); put("licenseType", license()) })
                // the censor beep has no request: the desktop tells its state to each new plugin
                conn.send(message(event("censorBeep", "badLanguage"), JsonObject(emptyMap())))
            }
            "getBitmap" -> reply(bitmaps(payload))
            "getHearMyselfStatus" -> switch("hearMyVoice", "hearMySelf")
            "getVoiceChangerStatus" -> switch("voiceChanger", "voiceChanger")
            "getBackgroundEffectStatus" -> switch("backgroundEffect", "backgroundEffects")
            "getMuteMicStatus" -> switch("muteMic", "muteMicrophone")
            "getMuteMemeForMeStatus" -> switch("muteSoundsForMe", "muteMemeForMe")
            "toggleHearMyVoice" -> toggle("hearMyVoice")
            "toggleVoiceChanger" -> toggle("voiceChanger")
            "toggleBackground" -> toggle("backgroundEffect")
            "toggleMuteMic" -> toggle("muteMic")
            "toggleMuteMemeForMe" -> toggle("muteSoundsForMe")
            "getCurrentVoice" -> reply(currentVoiceBody())
            "getVoices" -> reply(buildJsonObject {
                put("voices", JsonArray(voices.map { wireVoice(it) }))
                put("currentVoice", currentVoice)
            })
            "getAllSoundboard" -> reply(buildJsonObject {
                put("soundboards", JsonArray(soundboards.map { wireSoundboard(it) }))
            })
            "getUser" -> reply(buildJsonObject { put("userId", data.string("userId")) })
            "getUserLicense" -> reply(buildJsonObject { put("licenseType", license()) })
            "getRotatoryVoicesRemainingTime" -> reply(buildJsonObject { put("remainingTime", remainingTime()) })
            "selectVoice" -> selectVoice(payload.string("voiceID"))
            "selectRandomVoice" -> {
                val candidates = voices.filter {
                    when (payload.string("mode")) {
                        "FreeVoices" -> it.enabled()
                        "FavouriteVoices" -> it.flag("favorited")
                        "CustomVoices" -> it.flag("isCustom")
                        else -> true
                    }
                }
                if (candidates.isNotEmpty()) selectVoice(candidates.random().string("id"))
            }
            "playMeme" -> if (payload["IsKeyDown"]?.jsonPrimitive?.boolean != false) playing += payload.string("FileName")
            "stopAllMemeSounds" -> playing.clear()
            "showPrices" -> {}
        }
    }

    private fun license() = if (pro) "pro" else "free"

    private fun event(switch: String, prefix: String) =
        prefix + if (switches.getValue(switch)) "EnabledEvent" else "DisabledEvent"

    private fun selectVoice(voiceId: String) {
        if (voices.none { it.string("id") == voiceId }) return
        currentVoice = voiceId
        broadcast(message("voiceChangedEvent", currentVoiceBody()))
    }

    private fun currentVoiceBody() = buildJsonObject {
        put("voiceID", currentVoice)
        put("parameters", JsonObject(emptyMap()))
    }

    // Seconds to the next roll of the free voices, which starts over when it is due. Pro has none.
    private fun remainingTime(): Int {
        if (pro) return -1
        val now = System.currentTimeMillis()
        if (nextFreeVoicesRoll <= now) nextFreeVoicesRoll = now + freeVoicesRollSeconds * 1000L
        return ((nextFreeVoicesRoll - now + 999) / 1000).toInt()
    }

    private fun JsonObject.enabled() = pro || flag("enabled")

    private fun wireVoice(voice: JsonObject) = JsonObject(voice + mapOf(
        "enabled" to JsonPrimitive(voice.enabled()),
        "isPurchased" to JsonPrimitive(pro),
        "bitmapChecksum" to voice.getValue("color"),
    ))

    private fun wireSoundboard(board: JsonObject) = JsonObject(board + mapOf(
        "enabled" to JsonPrimitive(board.enabled()),
        "sounds" to JsonArray(board.getValue("sounds").jsonArray.map { s ->
            val sound = s.jsonObject
            val flags = listOf("loop", "muteOtherSounds", "muteVoice", "stopOtherSounds")
            JsonObject(flags.associateWith { JsonPrimitive(sound.flag(it)) } + sound + mapOf(
                "enabled" to JsonPrimitive(sound.enabled()),
                "bitmapChecksum" to sound.getValue("color"),
            ))
        }),
    ))

    private fun bitmaps(payload: JsonObject) = buildJsonObject {
        val voiceId = payload["voiceID"]?.jsonPrimitive?.content
        if (voiceId != null) {
            val png = png(voices.first { it.string("id") == voiceId }.string("color"))
            put("voiceID", voiceId)
            put("result", buildJsonObject { put("default", png); put("selected", png); put("transparent", png) })
        } else {
            val soundId = payload.string("memeId")
            put("memeId", soundId)
            put("result", buildJsonObject { put("default", png(sounds.first { it.string("id") == soundId }.string("color"))) })
        }
    }

    protected fun message(type: String, body: JsonObject, id: String? = null) = buildJsonObject {
        if (id != null) put("actionID", id)
        put("actionType", type)
        put("appVersion", appVersion)
        put("actionObject", body)
    }.toString()

    companion object {
        private fun JsonObject.string(key: String) = getValue(key).jsonPrimitive.content
        private fun JsonObject.flag(key: String) = this[key]?.jsonPrimitive?.boolean ?: false

        /** A 16 x 16 PNG of one colour, Base64-encoded. */
        fun png(color: String): String {
            val image = BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB)
            val graphics = image.createGraphics()
            graphics.color = Color.decode(color)
            graphics.fillRect(0, 0, 16, 16)
            graphics.dispose()
            val out = ByteArrayOutputStream()
            ImageIO.write(image, "png", out)
            return Base64.getEncoder().encodeToString(out.toByteArray())
        }
    }
}

/** Starts the stand-in desktop: `port [path [host]]` (defaults 59129, /v1/, 127.0.0.1). */
fun main(args: Array<String>) {
    val host = args.getOrElse(2) { "127.0.0.1" }
    val desktop = StandInDesktop(host, args.getOrElse(0) { "59129" }.toInt(), args.getOrElse(1) { "/v1/" }).startAndWait()
    println("Stand-in desktop on ws://$host:${desktop.port}${args.getOrElse(1) { "/v1/" }}")
    println("""QR text: {"protocol":"ws","ipAddresses":["$host/24"],"port":${desktop.port},"path":"${args.getOrElse(1) { "/v1/" }}","hostname":"stand-in"}""")
}
