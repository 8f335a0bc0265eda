/*
 * Draws a fixed 90 dp bar split into three weighted slots in a 1:2:1 ratio: a delete-page button,
 * previous and next arrows around a PageIndicator, and an add-page button. Each GridViewState flow
 * is collected as Compose state, so any change recomposes the strip. The selected page comes from
 * a MutableState owned by the caller, which this function only reads. Clicks go to the two
 * callbacks, and the strip never changes the page count or the selection itself.
 */
package app.ui.grid

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import grid.GridViewState
import app.theme.ThemeColors
import net.syravan.controller.R

@Composable
fun PageStrip(
    gridViewState: GridViewState,
    modifier: Modifier = Modifier,
    currentSelectedPage: MutableState<Int>,
    onAddPageClicked: () -> Unit,
    onDeletePageClicked: () -> Unit,
) {
    // Reading these delegated values inside the composable subscribes it, so a new emission from
    // any of the flows redraws the strip.
    val numPages by gridViewState.numPages.collectAsState()
    val isTopBarVisible by gridViewState.isTopBarVisible.collectAsState()
    // The add button's enabled state and tint both follow the isFabVisible flow.
    val isAddPageEnabled by gridViewState.isFabVisible.collectAsState()
    val isTooltipEnabled by gridViewState.isTooltipEnabled.collectAsState()
    val isFreeVoicesTimerVisible by gridViewState.isFreeVoicesTimerVisible.collectAsState()
    // Reading value here makes the strip recompose whenever the caller changes the selected page.
    val currentPage = currentSelectedPage.value

    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(90.dp)
            .background(ThemeColors.colorForest)
            .padding(15.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {

        // The delete button appears only while isTooltipEnabled is true; otherwise this slot stays
        // empty but still takes a quarter of the width, so the middle section does not shift.
        Box(
            modifier = Modifier.weight(.25f),
            contentAlignment = Alignment.Center
        ) {
            if (isTooltipEnabled) {
                // Deleting needs both the isFreeVoicesTimerVisible flag and at least two pages, so
                // the last remaining page can never be removed from here.
                val enabled = isFreeVoicesTimerVisible && numPages > 1
                Button(
                    onClick = onDeletePageClicked,
                    enabled = enabled,
                    elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                    shape = RoundedCornerShape(50),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = ThemeColors.colorForest,
                        disabledBackgroundColor = ThemeColors.colorForest
                    )
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_delete),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(1f),
                        // The icon blends into the background when only one page is left
                        colorFilter = ColorFilter.tint(
                            if (numPages > 1) {
                                // Tint choice, for example: numPages 3 with the flag set gives
                                // peach, numPages 3 without it gives off-white, and numPages 1
                                // gives forest, the bar's own colour.
                                if (isFreeVoicesTimerVisible) ThemeColors.colorPeach else ThemeColors.colorOffWhite
                            } else {
                                ThemeColors.colorForest
                            }
                        )
                    )
                }
            }
        }

        // The middle slot takes half the width, and its inner row splits that half 20/60/20
        // between the arrows and the indicator.
        Box(
            modifier = Modifier.weight(.5f),
            contentAlignment = Alignment.Center
        ) {
            // Previous arrow, page indicator and next arrow
            Row(modifier = Modifier.fillMaxSize()) {
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(.2f),
                    contentAlignment = Alignment.Center
                ) {
                    // With pages indexed from zero, the left arrow shows only when a previous page
                    // exists; for example, currentPage 0 hides it.
                    if (currentPage > 0)
                        Image(
                            modifier = Modifier
                                .padding(4.dp)
                                .align(Alignment.BottomStart),
                            painter = painterResource(id = R.drawable.ic_angle_left),
                            contentDescription = null
                        )
                }
                PageIndicator(
                    modifier = Modifier
                        .weight(.6f)
                        .alignByBaseline(),
                    numPages = numPages,
                    currentPage = currentPage
                )
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(.2f)
                        .alignByBaseline(),
                    contentAlignment = Alignment.Center
                ) {
                    // The right arrow shows only when a later page exists; for example, numPages 3
                    // with currentPage 2 hides it, and numPages 1 hides both arrows.
                    if (currentPage < numPages - 1) {
                        Image(
                            modifier = Modifier
                                .padding(4.dp)
                                .align(Alignment.BottomStart),
                            painter = painterResource(id = R.drawable.ic_angle_right),
                            contentDescription = null
                        )
                    }
                }
            }
        }

        Box(
            modifier = Modifier.weight(.25f),
            contentAlignment = Alignment.Center
        ) {
            // The add button is shown only while isTopBarVisible is true, and it keeps the forest
            // background even when disabled.
            if (isTopBarVisible)
                Button(
                    onClick = { onAddPageClicked() },
                    enabled = isAddPageEnabled,
                    elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                    shape = RoundedCornerShape(50),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = ThemeColors.colorForest,
                        disabledBackgroundColor = ThemeColors.colorForest
                    )
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_add),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(1f),
                        colorFilter = ColorFilter.tint(
                            if (isAddPageEnabled) ThemeColors.colorPeach else ThemeColors.colorOffWhite
                        )
                    )
                }
        }
    }
}
