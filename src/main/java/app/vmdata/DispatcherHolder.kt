/*
 * Shares one single-thread dispatcher and a scope on it, so work launched in the scope runs one
 * task at a time.
 */
package app.vmdata

import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

public object DispatcherHolder {
    public val dispatcher: ExecutorCoroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    /**
     * Must stay after dispatcher: object properties initialise in declaration order, and the
     * dispatcher must exist first.
     */
    public val scope: CoroutineScope = CoroutineScope(DispatcherHolder.dispatcher)
}
