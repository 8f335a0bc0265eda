// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served here): only
// the members the app calls. The values the project's console would publish sit in
// [FirebaseRemoteConfig.published], empty until a test or a run puts some there; fetchAndActivate
// makes them active. A key with no active value reads as a static value "" (no remote source).
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {
    var settings: FirebaseRemoteConfigSettings? = null
        private set
    private val active = HashMap<String, String>()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /** Copies the published values into the active ones; true when that changed them. */
    fun fetchAndActivate(): Task<Boolean> {
        val changed = active != published
        active.clear()
        active.putAll(published)
        return Tasks.forResult(changed)
    }

    fun getValue(key: String): FirebaseRemoteConfigValue {
        val value = active[key]
        return object : FirebaseRemoteConfigValue {
            override val source = if (value != null) VALUE_SOURCE_REMOTE else VALUE_SOURCE_STATIC
            override fun asString() = value ?: ""
        }
    }

    companion object {
        const val VALUE_SOURCE_STATIC = 0
        const val VALUE_SOURCE_DEFAULT = 1
        const val VALUE_SOURCE_REMOTE = 2

        /** What the console publishes: key to value. */
        val published = HashMap<String, String>()

        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}

interface FirebaseRemoteConfigValue {
    val source: Int
    fun asString(): String
}

class FirebaseRemoteConfigSettings(val minimumFetchIntervalInSeconds: Long, val fetchTimeoutInSeconds: Long) {
    class Builder {
        var minimumFetchIntervalInSeconds: Long = 12 * 60 * 60
        var fetchTimeoutInSeconds: Long = 60

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds, fetchTimeoutInSeconds)
    }
}
