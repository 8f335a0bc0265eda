package base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * Base of the use cases: a scope of their own that outlives any screen, and the context their
 * work runs in.
 */
open class BaseUseCase {
    val context: CoroutineContext = Dispatchers.IO
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + context)
}
