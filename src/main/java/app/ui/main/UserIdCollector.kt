/*
 * A flow collector that pushes each non-null user name to mParticle as the customer id. Null
 * emissions are skipped. Any Exception from building or sending the identity request is caught, so
 * one failed update does not end the collection.
 */
package app.ui.main

import com.mparticle.MParticle
import com.mparticle.identity.IdentityApiRequest
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogHolder
import dispatch.EventDispatcherImpl as Dispatcher

internal class UserIdCollector(private val dispatcher: Dispatcher) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        if (value == null) return
        AppLogHolder.logger?.logDebug("MParticleEventDispatcher", "updateUserId(newUserId = $value)")
        try {
            val request = IdentityApiRequest.withEmptyUser().customerId(value).build()
            // The safe calls mean no request is sent when getInstance or Identity yields null.
            MParticle.getInstance()?.Identity()?.modify(request)
        } catch (e: Exception) {
            // Failed identity updates are ignored.
        }
    }
}
