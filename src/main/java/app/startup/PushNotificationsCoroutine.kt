/*
 * Collects the flow from repositoryQueryModel.observeValue() and passes each non-null user id to
 * updateUserId2, skipping null emissions.
 */
package app.startup

import net.syravan.controller.app.VMControllerApplication
import kotlinx.coroutines.flow.FlowCollector

suspend fun PushNotificationsCoroutine(app: VMControllerApplication) {
    val userIdFlow = app.repositoryQueryModel.observeValue()

    val collector: FlowCollector<String?> = object : FlowCollector<String?> {

        override suspend fun emit(userId: String?) {
            if (userId != null) {
                app.pushNotificationsManager.updateUserId2(userId)
            }
        }
    }

    // Suspends for as long as the flow keeps emitting.
    userIdFlow.collect(collector)
}
