/*
 * Exposes g3.y_2.a as a one-argument function object that applies the stored value to a semantics
 * property receiver.
 */
package app.ui.grid

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

@Suppress("NOTHING_TO_INLINE", "RedundantVisibilityModifier")
public class SemanticsTagAction(
    private val value: g3.w_2,
) : Function1<SemanticsPropertyReceiver, Unit> {
    public override operator fun invoke(p1: SemanticsPropertyReceiver) {
        g3.y_2.a(p1, value)
    }
}
