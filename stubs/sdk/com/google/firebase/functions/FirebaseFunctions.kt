// Stand-in for Firebase Cloud Functions (com.google.firebase:firebase-functions, not served here):
// only the members the app calls. No function runs here; each call is recorded in [calls] with the
// function's name and the data it was given, for a test or a run to read.
package com.google.firebase.functions

class FirebaseFunctions private constructor() {
    val calls = mutableListOf<Pair<String, Any?>>()

    fun getHttpsCallable(name: String) = HttpsCallableReference(this, name)

    companion object {
        private val instance = FirebaseFunctions()

        @JvmStatic
        fun getInstance(): FirebaseFunctions = instance
    }
}

class HttpsCallableReference internal constructor(private val functions: FirebaseFunctions, private val name: String) {
    fun call(data: Any?) {
        functions.calls += name to data
    }
}
