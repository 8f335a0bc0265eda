package o0

import n0.x1_2

interface b0_2 {
    /**
     * priority defaults to x1_2.Default, and block runs with m_2 as its receiver.
     */
    suspend fun a(
        priority: x1_2 = x1_2.Default,
        block: suspend m_2.() -> Unit
    )
}
