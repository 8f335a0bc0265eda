// Stand-in for mParticle's identity API (com.mparticle:android-core, not served here); see
// ../MParticle.kt. It keeps the customer id of the current user as the requests set it.
package com.mparticle.identity

class IdentityApi internal constructor(customerId: String?) {
    var customerId: String? = customerId
        private set

    fun modify(request: IdentityApiRequest) {
        customerId = request.customerId
    }
}

class IdentityApiRequest private constructor(val customerId: String?) {
    class Builder internal constructor() {
        private var customerId: String? = null

        fun customerId(customerId: String?) = apply { this.customerId = customerId }
        fun build() = IdentityApiRequest(customerId)
    }

    companion object {
        @JvmStatic
        fun withEmptyUser() = Builder()
    }
}
