// Stand-in for Firebase Auth (com.google.firebase:firebase-auth, not served here): only the member
// the app calls. No account service here; it counts the anonymous sign-ins it is asked for.
package com.google.firebase.auth

class FirebaseAuth private constructor() {
    var anonymousSignIns = 0
        private set

    fun signInAnonymously() {
        anonymousSignIns++
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
