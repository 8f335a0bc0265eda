// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, not served here):
// only the members the app calls. Nothing is sent anywhere; it records what it is given (user id,
// custom keys, non-fatals with the keys set at the time, log lines) for a test or a run to read.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {
    var userId: String? = null
        private set
    val customKeys = LinkedHashMap<String, String>()
    /** Each recorded non-fatal with the custom keys that were set when it was recorded. */
    val nonFatals = mutableListOf<Pair<Throwable, Map<String, String>>>()
    val logs = mutableListOf<String>()

    fun setUserId(identifier: String) {
        userId = identifier
    }

    fun setCustomKey(key: String, value: String) {
        customKeys[key] = value
    }

    fun recordException(throwable: Throwable) {
        nonFatals += throwable to customKeys.toMap()
    }

    fun log(message: String) {
        logs += message
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
