/*
 * Composable body of the sheet in a ConstraintLayout scope: it creates references for a scrim and
 * the item list, places the list at the parent's end and the scrim in the space before it, and
 * renders both. The scrim's constraint block and tap handler are cached in the composition, and
 * item picks go through BottomSheetItemSelector.
 */
package app.ui.bottomsheet

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import grid.AddItemType
import grid.GridItem as GridBottomSheetActionItem

class BottomSheetScaffoldContent(
    private val sheetState: ConstraintLayoutScope,
    private val onExpand: () -> Unit,
    private val onDismiss: () -> Unit,
    changed: Int,
    private val type: AddItemType,
    private val items: List<GridBottomSheetActionItem>,
    private val onSelect: (GridBottomSheetActionItem) -> Unit,
    private val dismissAfterSelect: Boolean
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // Skips only when the masked flags equal 2 and the composer allows skipping; for example
        // flags 2 may skip, while flags 3, with the lowest bit set, always recomposes.
        if ((flags and 0xb xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Resets the scope before creating references so each pass builds the two references
            // afresh.
            sheetState.reset()
            val (scrimRef, listRef) = sheetState.createRefs()

            composer.startReplaceableGroup(1157296644)
            val listChanged = composer.changed(listRef)
            var scrimConstraints = composer.rememberedValue()
            // Rebuilt on first composition, when the slot still holds Composer.Empty, or when
            // listRef differs from the previous pass; otherwise the cached block is reused.
            if (listChanged || scrimConstraints === Composer.Empty) {
                scrimConstraints = BottomSheetAnchorConstraints(listRef)
                composer.updateRememberedValue(scrimConstraints)
            }
            composer.endReplaceableGroup()
            val scrimModifier = with(sheetState) {
                Modifier.constrainAs(scrimRef, scrimConstraints as ConstrainScope.() -> Unit)
            }

            composer.startReplaceableGroup(1157296644)
            // Same caching as above, keyed on onDismiss, so a new dismiss callback gets a new tap
            // handler.
            val dismissChanged = composer.changed(onDismiss)
            var tapEffect = composer.rememberedValue()
            if (dismissChanged || tapEffect === Composer.Empty) {
                tapEffect = BottomSheetScaffoldEffect(onDismiss)
                composer.updateRememberedValue(tapEffect)
            }
            composer.endReplaceableGroup()
            // The area beside the list dismisses the sheet when tapped.
            q0.f_2.a(
                scrimModifier.pointerInput(onDismiss, tapEffect as suspend PointerInputScope.() -> Unit),
                composer,
                0
            )

            // The list sits at the parent's end at its natural width; picks go through the
            // selector, which dismisses afterwards when dismissAfterSelect is set.
            BottomSheetItemList(
                type,
                items,
                with(sheetState) { Modifier.constrainAs(listRef, BottomSheetEdgeConstraints) },
                BottomSheetItemSelector(onSelect, dismissAfterSelect, onDismiss),
                composer,
                64,
                0
            )
        }
    }
}
