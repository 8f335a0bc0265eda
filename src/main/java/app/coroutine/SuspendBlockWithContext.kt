package app.coroutine

import ce.g_2
import ee.c_2
import g8.m0_2
import kotlin.coroutines.Continuation

// The first resume runs the block on the receiver, the second one hands back its result.
@Suppress("unused")
class SuspendBlockWithContext(
    completion: Continuation<Any?>,
    context: g_2,
    private val block: (Any?, Continuation<Any?>) -> Any?,
    private val receiver: Any?,
) : c_2(completion, context) {
    private var label = 0
    override fun i(result: Any?): Any? = when (label) {
        0 -> {
            // label advances before the block runs, so the later resume carrying its result
            // returns it. Any further resume throws.
            label = 1
            m0_2.I(result)
            block(receiver, this)
        }
        1 -> {
            label = 2
            m0_2.I(result)
            result
        }
        else -> error("This coroutine had already completed")
    }
}
