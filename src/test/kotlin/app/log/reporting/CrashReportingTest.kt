/*
 * Wires ExceptionReporter to an ExceptionReportHandler over the FirebaseCrashlytics instance, as
 * the app's setup does, with an environment custom key. It then makes three reports: an exception,
 * an error message, and a direct handler call with a tag map. The nonFatals recorded after a
 * baseline count are checked in order. The test expects the same exception object with the key,
 * the error's message with a trace starting in this test, and the screen tag.
 */
package app.log.reporting

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.startup.ExceptionReportHandler
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class CrashReportingTest {
    @Test
    fun reportsReachCrashReportingAsNonFatalsWithTheirTags() {
        // What VMControllerApplication's initCrashReporting sets up
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCustomKey("environment", "production")
        ExceptionReporter.onErrorReported = ExceptionReportHandler(crashlytics)
        // nonFatals can already hold entries from earlier tests; dropping this count leaves only
        // the three made here.
        val before = crashlytics.nonFatals.size

        val failure = IllegalStateException("socket closed")
        ExceptionReporter.reportException("grid load", failure)
        ExceptionReporter.reportError("no voice")
        ExceptionReportHandler(crashlytics)(failure, mapOf("screen" to "grid"))

        // Destructuring takes the first three entries in recording order; each entry is a
        // throwable paired with its key map.
        val (exception, error, tagged) = crashlytics.nonFatals.drop(before)
        assertSame(failure, exception.first)
        // The custom key set earlier is attached to each later non-fatal.
        assertEquals("production", exception.second["environment"])
        assertEquals("no voice", error.first.message)
        // The reported error's trace starts at its caller, not inside ExceptionReporter
        assertEquals(javaClass.name, error.first.stackTrace.first().className)
        assertEquals("grid", tagged.second["screen"])
    }
}
