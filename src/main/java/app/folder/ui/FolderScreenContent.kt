/*
 * Lays out the folder screen in a constraint layout, as a composable body that takes a Composer
 * and a changed flag. It places a top bar showing the title, then a content area anchored between
 * the top bar and the footer, then the footer. The view model, the integer state and the optional
 * arguments reach only the top bar's action and the content lambda.
 */
package app.folder.ui

import android.os.Bundle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.camerapermission.AppTopBar
import app.footer.FooterContent
import kotlin.jvm.internal.Lambda
import net.syravan.controller.R
import net.syravan.controller.presentation.viewmodel.folder.FolderViewModel
import q0.c1_2

class FolderScreenContent(
    val constraintScope: ConstraintLayoutScope,
    val onRemeasureRequest: Function0<Unit>,
    val title: State<String>,
    val viewModel: FolderViewModel,
    val state: MutableState<Int>,
    val args: Bundle?,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        // Nothing changed since the last composition: skip this group
        if ((((changed as Number).toInt() and 11) xor 2) == 0 && c.skipping) {
            c.skipToGroupEnd()
        } else {
            with(constraintScope) {
                // reset clears the references handed out on the previous pass, so createRefs gives
                // a fresh, consistent set on every recomposition.
                reset()
                // All three references are created up front because the content's constraints need
                // bottomRef before the footer is placed.
                val (topBarRef, contentRef, bottomRef) = createRefs()
                // Reading title.value here makes a title change recompose the top bar; the
                // back-arrow drawable and ClearDialogAction over the view model are handed to it.
                AppTopBar(
                    title.value,
                    Modifier.constrainAs(topBarRef, FolderTopConstraints.INSTANCE),
                    e.i_2.y(R.drawable.ic_arrow_left, c),
                    ClearDialogAction(viewModel),
                    null,
                    c,
                    512,
                    16,
                )
                // Remembered constraints for the content, rebuilt when the top bar or bottom reference changes
                c.startReplaceableGroup(511388516)
                // Uses or rather than || so both changed calls always run; each one records its
                // argument for the next comparison, and skipping the second would leave
                // bottomRef's stored value stale.
                val invalid = c.changed(topBarRef) or c.changed(bottomRef)
                var anchorConstraints = c.rememberedValue()
                // Composer.Empty means nothing is stored yet, as on first composition.
                if (invalid || anchorConstraints === Composer.Empty) {
                    anchorConstraints = FolderAnchorConstraints(topBarRef, bottomRef)
                    c.updateRememberedValue(anchorConstraints)
                }
                c.endReplaceableGroup()
                // The content body is FolderContentLambda, which carries the view model, state and
                // args.
                q0.j_2.a(
                    Modifier.constrainAs(contentRef, anchorConstraints as ConstrainScope.() -> Unit),
                    null,
                    false,
                    g8.o0_2.k(c, -819890523, FolderContentLambda(viewModel, state, args)) as Function3<Any?, Any?, Any?, Any?>,
                    c,
                    3072,
                    6,
                )
                FooterContent(
                    c1_2.i(Modifier, 90).constrainAs(bottomRef, FolderBottomConstraints),
                    c,
                    0,
                )
            }
        }
        return Unit
    }
}
