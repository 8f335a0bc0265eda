package app.coroutine

import ee.g_2
import g8.m0_2
import kotlin.coroutines.Continuation

// The first resume runs the block on the receiver, the second one hands back its result.
@Suppress("unused")
class SuspendBlock(
    completion: Continuation<Any?>,
    private val block: (Any?, Continuation<Any?>) -> Any?,
    private val receiver: Any?,
) : g_2(completion) {
    private var label = 0
    override fun i(result: Any?): Any? = when (label) {
        0 -> {
            // label advances before the block runs, so the resume that delivers its result takes
            // the next branch. A third resume throws.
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
