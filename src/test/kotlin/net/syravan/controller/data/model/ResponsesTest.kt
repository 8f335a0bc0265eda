/*
 * Decodes two sample desktop replies with a lenient Json configuration and checks the fields the
 * app reads from them.
 */
package net.syravan.controller.data.model

import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.serialization.json.Json
import net.syravan.controller.data.model.api.responses.GetCurrentVoiceResponse
import net.syravan.controller.data.model.api.responses.GetVoicesResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ResponsesTest {
    /**
     * ignoreUnknownKeys lets keys such as "extra" pass; coerceInputValues turns nulls or unknown
     * enum values for non-null properties into their defaults.
     */
    private val json = Json { ignoreUnknownKeys = true; coerceInputValues = true }

    @Test
    fun voicesListAndCurrentVoiceDecodeIntoTheValuesTheAppReads() {
        val voices = json.decodeFromString<GetVoicesResponse>(
            """{"actionType":"getVoices","appVersion":"4.1","extra":1,"actionObject":{"voices":[
              {"id":"v1","friendlyName":"Robot","enabled":true,"isCustom":false,"favorited":true,"isNew":false,"bitmapChecksum":"c1"}],
              "currentVoice":"v1"}}""",
        )
        assertEquals("4.1", voices.appVersion)
        val voice = voices.actionObject.voices.single()
        assertEquals("Robot", voice.friendlyName)
        // The sample has no isPurchased key, so this false comes from the class, not from the
        // input.
        assertFalse(voice.isPurchased)
        assertEquals("c1", voice.bitmapChecksum)
        assertEquals("v1", voices.actionObject.currentVoice)

        val current = json.decodeFromString<GetCurrentVoiceResponse>(
            """{"actionType":"voiceChangedEvent","actionObject":{"voiceID":"v2","parameters":{
              "pitch":{"name":"pitch","default":0.5,"value":0.7,"minValue":0,"maxValue":1,"typeController":1}}}}""",
        )
        // This sample has no appVersion key, so the property decodes to null.
        assertNull(current.appVersion)
        assertEquals("v2", current.actionObject.voiceID)
        // The parameters map is keyed by name; the JSON number 0.7 is read back as a Float.
        assertEquals(0.7f, current.actionObject.parameters.getValue("pitch").value)
    }
}
