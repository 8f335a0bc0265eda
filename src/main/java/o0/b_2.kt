/*
 * Suspend callable that ignores its scope argument and calls A.d(B, C).
 */
package o0

import r1.d_2
import ve.g0_2

class b_2(val A: a_2,
          val B: d_2,
          val C: d_2) : suspend (g0_2) -> Unit {
    override suspend fun invoke(scope: g0_2) {
        A.d(B, C)
    }

}
