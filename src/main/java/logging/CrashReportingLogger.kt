package logging

import android.app.Application
import android.content.pm.ApplicationInfo
import android.util.Log
import app.log.reporting.FlagHolder
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The app's logger: every line goes to the crash reports' log, and to Logcat too when the app is
 * debuggable.
 */
class CrashReportingLogger(application: Application) :
    FlagHolder(application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {

    private val crashlytics = FirebaseCrashlytics.getInstance()

    override fun logDebug(tag: String, message: String) {
        if (enabled) Log.d(tag, message)
        crashlytics.log("D/$tag: $message")
    }

    override fun logError(tag: String, message: String) {
        if (enabled) Log.e(tag, message)
        crashlytics.log("E/$tag: $message")
    }

    override fun logWarning(tag: String, message: String) {
        if (enabled) Log.w(tag, message)
        crashlytics.log("W/$tag: $message")
    }
}
