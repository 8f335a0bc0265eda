package o0

import c1.n2_2
import c3.n_2
import r1.c_2

class a1_2(val a: Boolean, val w: n2_2<e1_2>) :
    c2.a_2 {

        /**
         * When enabled, the scrolling logic flings with the available velocity and the
         * result is derived from the available velocity and what the fling returned.
         */
        override suspend fun c(
            consumed: Long,
            available: Long
        ): n_2 {
            // When a is false, n_2.c is used and w is never read.
            val modified = if(!a) n_2.c
            else{
                val scrollContainer = w.value
                val flingVelocity = scrollContainer.b(available)
                n_2.d(available, flingVelocity.a)
            }
                return n_2(modified)
        }

       override fun a(available: Long, source: Int): Long {
            // Always returns c_2.c, whatever available and source are.
            return c_2.c
        }

        override suspend fun b(available: Long): n_2 {
            // Always wraps n_2.c, whatever available holds.
            return n_2(n_2.c)
        }

        /**
         * Dispatches the available offset to the scrollable state unless a scroll is
         * already in progress there.
         */
         override fun d(
            consumed: Long,
            available: Long,
            source: Int
        ): Long {

            // Returns c_2.c without dispatching when a is false or scrollingLogic.d.a() is true.
            return if(!a) c_2.c
            else w.value.let { scrollingLogic ->
                if (scrollingLogic.d.a()) c_2.c
                else scrollingLogic.h(scrollingLogic.d(scrollingLogic.d.c(scrollingLogic.d(scrollingLogic.g(
                    available
                )))))
            }
        }


}
