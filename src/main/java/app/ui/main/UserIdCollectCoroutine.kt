/*
 * Collects the repository's user-name flow into a UserIdCollector for the dispatcher; the Nothing
 * return type means this collect never completes normally, only by cancellation or an exception.
 */
package app.ui.main

import net.syravan.controller.app.ui.main.MainActivity
import dispatch.EventDispatcherImpl as Dispatcher

internal suspend fun userIdCollectCoroutine(activity: MainActivity, dispatcher: Dispatcher): Nothing {
    val useCase = activity.repositoryQueryModel
    useCase.repository.userNameFlow()
        .collect(UserIdCollector(dispatcher))
}
