/*
 * Top-level helpers that each forward one call to the source's config, passing the option, matcher
 * or fallback value through unchanged.
 */
@file:JvmName("a0_2")

package o0

import androidx.camera.core.impl.f_2
import androidx.camera.core.impl.p_2

fun a(source: p_2, matcher: f_2.b_2) {
    source.config.k(matcher)
}

fun b(source: p_2): Set<f_2.a_2<*>> {
    return source.config.c()
}

fun <T> c(source: p_2, option: f_2.a_2<T>): T {
    return source.config.a(option)
}

fun <T> d(source: p_2, option: f_2.a_2<T>, valueIfMissing: T): T {
    return source.config.d(option, valueIfMissing)
}
