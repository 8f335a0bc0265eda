package app.scanqr.ui

/**
 * Keeps the other reference so every invoke anchors this element's top to it instead of the
 * parent.
 */
internal class ConstrainEndToOther(p1: g3.e_2) : Function1<g3.d_2, Unit> {
    val otherRef: g3.e_2
    init {
        this.otherRef = p1
    }
    override fun invoke(p1: g3.d_2) {
        // start, end and bottom follow the parent; top sits below the other reference
        g3.z_2.a_2.a(p1.d, p1.c.b, 0f, 0f, 6, null)
        g3.z_2.a_2.a(p1.f, p1.c.d, 0f, 0f, 6, null)
        val topRef = p1.e
        g3.u_2.a_2.a(topRef, this.otherRef.e, 0f, 0f, 6, null)
        val bottomRef = p1.g
        g3.u_2.a_2.a(bottomRef, p1.c.e, 0f, 0f, 6, null)
        val dimension = g3.q_2.w
        p1.d(g3.t_2(dimension))
        p1.c(g3.t_2(dimension))
    }
}
