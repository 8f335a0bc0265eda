/*
 * Supplies a button's row content: a label whose text depends on which page the swipeable slider
 * currently rests on.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.connection

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SwipeableState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import net.syravan.controller.R

internal class ButtonTextLambda(private val sliderState: SwipeableState<Int>) {
    /**
     * Reads currentValue on each composition, so page 0 shows the connectionScreen1 label and any
     * other page shows the connectionScreen2 label, in body2 style.
     */
    val content: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(
                if (sliderState.currentValue == 0) R.string.connectionScreen1_button
                else R.string.connectionScreen2_button
            ),
            style = MaterialTheme.typography.body2,
        )
    }
}
