/*
 * Top-level readers that each fetch one s_2 key through config.d; every nullable getter passes
 * null as the fallback, and f passes 0.
 */
@file:JvmName("b1_2")

package o0

import android.util.Range
import androidx.camera.core.impl.d_2
import androidx.camera.core.impl.q_2
import androidx.camera.core.impl.s_2
import w.o_2

fun a(config: s_2): o_2? {
    return config.d(s_2.q, null)
}

fun b(config: s_2): d_2.b_2? {
    return config.d(s_2.o, null)
}

fun c(config: s_2): d_2? {
    return config.d(s_2.m, null)
}

fun d(config: s_2): q_2? {
    return config.d(s_2.l, null)
}

fun e(config: s_2): q_2.d_2? {
    return config.d(s_2.n, null)
}

fun f(config: s_2): Int {
    return config.d(s_2.p, 0)
}

fun g(config: s_2): Range<Int>? {
    return config.d(s_2.r, null)
}

/**
 * Passes false as the fallback, so callers get a plain Boolean, not a nullable one.
 */
fun h(config: s_2): Boolean {
    return config.d(s_2.s, false)
}
