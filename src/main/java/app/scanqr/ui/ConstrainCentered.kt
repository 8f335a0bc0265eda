/*
 * Links top to bottom and start to end with zero margins and a 0.5 bias. It then links the start
 * and end references to the parent's sides and sets both dimensions from g3.q_2.w.
 */
package app.scanqr.ui

object ConstrainCentered : Function1<g3.d_2, Unit> {
    override fun invoke(p1: g3.d_2) {
        // centered on the parent: top/bottom and start/end links with a 0.5 bias
        val margin = 0f
        val top = p1.c.c
        val bottom = p1.c.e
        p1.a(top, bottom, margin, margin, margin, margin, 0.5f)
        val start = p1.c.b
        val end = p1.c.d
        p1.b(start, end, margin, margin, margin, margin, 0.5f)
        // The top and bottom links are applied a second time with the same arguments.
        p1.a(top, bottom, margin, margin, margin, margin, 0.5f)
        g3.z_2.a_2.a(p1.d, p1.c.b, 0f, 0f, 6, null)
        g3.z_2.a_2.a(p1.f, p1.c.d, 0f, 0f, 6, null)
        p1.d(g3.t_2(g3.q_2.w))
        p1.c(g3.t_2(g3.r_2.w))
    }
}
