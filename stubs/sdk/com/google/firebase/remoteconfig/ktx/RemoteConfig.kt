// Stand-in for the Kotlin builder of Firebase Remote Config's settings (firebase-config-ktx, not
// served here); see ../FirebaseRemoteConfig.kt.
package com.google.firebase.remoteconfig.ktx

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings.Builder().apply(init).build()
