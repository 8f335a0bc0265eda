package app.startup

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Receives an exception with tags; it records the tags as custom keys, then records the exception
 * as a non-fatal.
 */
class ExceptionReportHandler(val owner: FirebaseCrashlytics) : (Exception, Map<String, String>) -> Unit {
    override fun invoke(exception: Exception, tags: Map<String, String>) {
        // Empty tags skip the tag store, but the exception is still reported.
        if (tags.isNotEmpty()) {
            for (entry: Map.Entry<String, String> in tags.entries) {
                owner.setCustomKey(entry.key, entry.value)
            }
        }

        owner.recordException(exception)
    }
}
