/*
 * Declares the base type for dispatchers that act both as a main dispatcher and as a Delay.
 * Because the class is sealed, its subclasses must be in this module and package.
 */
package mainhandler

import kotlinx.coroutines.Delay
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher
import java.lang.Runnable
import kotlin.coroutines.CoroutineContext

/**
 * Represents a [CoroutineDispatcher] that schedules coroutines on Android [Handler].
 */
@OptIn(InternalCoroutinesApi::class)
public sealed class HandlerDispatcher : MainCoroutineDispatcher(), Delay {

    /**
     * Timeouts keep the default Delay behavior from the superclass.
     */
    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle =
        super.invokeOnTimeout(timeMillis, block, context)
}
