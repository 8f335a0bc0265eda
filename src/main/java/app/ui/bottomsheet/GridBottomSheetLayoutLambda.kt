/*
 * Full sheet column: a handle bar and title in a fixed-height header, a divider, then a lazy list
 * of rows built by GridItemsListBuilder. The captured flags feed both the title call and the list
 * builder, and clicks pass unchanged to each row.
 */
package app.ui.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import grid.AddItemType
import grid.GridItem as GridBottomSheetActionItem
import app.theme.AppColors

class GridBottomSheetLayoutLambda(
    private val modifier: AddItemType,
    private val flags: Int,
    private val items: List<GridBottomSheetActionItem>,
    private val onClick: (GridBottomSheetActionItem) -> Unit
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips when the masked flags equal 2 and the composer can skip, the same test the
        // scaffold content uses.
        if ((changed and 0xb xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Column(
                    modifier = Modifier.fillMaxWidth().background(AppColors.sheetBackground)
            ) {
                // Header is 50 dp tall with 8 dp padding around the handle and title.
                Column(
                        modifier = Modifier.fillMaxWidth().height(50.dp).padding(8.dp)
                ) {
                    // The modifier sizes a 40 by 4 dp bar with 2 dp rounded corners, centred
                    // horizontally, on the theme's handle colour.
                    q0.f_2.a(
                            Modifier.height(4.dp)
                                    .width(40.dp)
                                    .clip(RoundedCornerShape(2.dp))
                                    .background(AppColors.sheetHandle)
                                    .align(Alignment.CenterHorizontally),
                            composer,
                            0
                    )
                    // The title gets a null modifier and only bits 1 to 3 of the captured flags
                    // (mask 0xe); the trailing 2 is passed as its defaults argument.
                    BottomSheetTitle(modifier, null, composer, flags and 0xe, 2)
                }
                Divider(color = AppColors.divider, thickness = 1.dp)
                LazyColumn(content = GridItemsListBuilder(items, onClick, flags))
            }
        }
    }
}
