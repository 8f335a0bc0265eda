/*
 * Shows a two-page swipeable connection walkthrough inside a BoxWithConstraints, driven by a
 * caller-supplied SwipeableState<Int> whose anchored values are the page indices 0 and 1. invoke
 * lays out a close button, both pages side by side, a page indicator and a Next/Done button. Both
 * pages read the same swipe offset, so they move together. Settled page changes go back to the
 * caller through onPageChanged. Next animates the state to page 1 in the given coroutine scope,
 * while Done and the close button end the flow through onFinishClick with the current page.
 */
package app.connection

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Button
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.SwipeableState
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.syravan.controller.R
import app.ui.grid.PageIndicator

/**
 * The selectedPage state is shared with the caller, and its value is always one of the anchor page
 * indices, 0 or 1; coroutineScope is used only to run the suspending page animation from a click
 * handler.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class ConnectionPagesContent(
    private val selectedPage: SwipeableState<Int>,
    private val onPageChanged: (Int) -> Unit,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    private val onNextClick: (Int) -> Unit,
    private val onSkipClick: (Int) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val onFinishClick: (Int) -> Unit
) {
    @Composable
    operator fun invoke(boxWithConstraintsScope: BoxWithConstraintsScope) {
        // Width in pixels from the layout constraints; on a 1080 px wide box the anchors become 0f
        // to page 0 and -1080f to page 1.
        val screenWidthPx = boxWithConstraintsScope.constraints.maxWidth
        // Page 0 rests at offset 0, page 1 one screen width to the left
        val offsetMap = mapOf(
            0f to 0,
            -screenWidthPx.toFloat() to 1
        )

        // Keyed on the settled page, so onPageChanged runs once for the initial page and again
        // each time a swipe or animation settles on a different page, not on every drag frame.
        LaunchedEffect(selectedPage.currentValue) {
            onPageChanged(selectedPage.currentValue)
        }

        // The close button reports the current page to onSkipClick and then closes through
        // onFinishClick.
        IconButton(
            onClick = {
                onSkipClick(selectedPage.currentValue)
                onFinishClick(selectedPage.currentValue)
            },
            modifier = Modifier
                .padding(start = 4.dp, top = 4.dp)
                .statusBarsPadding()
        ) {
            Icon(Icons.Filled.Close, contentDescription = null)
        }

        Column(
            Modifier
                .fillMaxSize()
                .padding(top = 16.dp)
        ) {
            // This weighted spacer and the one at the bottom split the free height equally,
            // centring the walkthrough vertically.
            Spacer(Modifier.weight(1f))
            Column(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Dragging moves selectedPage.offset between 0 and minus the screen width;
                // releasing past 30 percent of the gap (324 px on a 1080 px screen) settles on the
                // other page, otherwise it snaps back.
                Box(
                    Modifier.swipeable(
                        state = selectedPage,
                        anchors = offsetMap,
                        orientation = Orientation.Horizontal,
                        thresholds = { _, _ -> FractionalThreshold(0.3f) }
                    )
                ) {
                    // The offset is read inside the offset lambda, so it is applied at layout
                    // time; at page 0 this page sits at x 0, and at page 1 it sits at -1080, off
                    // screen to the left.
                    Column(
                        Modifier
                            .width(boxWithConstraintsScope.maxWidth)
                            .offset { IntOffset(selectedPage.offset.value.roundToInt(), 0) }
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_connection_illustration),
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 48.dp),
                            alignment = Alignment.Center,
                            contentScale = ContentScale.FillWidth
                        )
                        Text(
                            stringResource(R.string.connectionScreen1_message),
                            Modifier.padding(32.dp, 16.dp, 32.dp, 0.dp),
                            textAlign = TextAlign.Center
                        )
                    }

                    // The second page follows one screen width behind the first
                    Column(
                        Modifier
                            .width(boxWithConstraintsScope.maxWidth)
                            .offset { IntOffset((selectedPage.offset.value + screenWidthPx).roundToInt(), 0) }
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_desktop_instructions),
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 24.dp),
                            alignment = Alignment.Center,
                            contentScale = ContentScale.FillWidth
                        )
                        Text(
                            stringResource(R.string.connectionScreen2_message),
                            Modifier.padding(32.dp, 16.dp, 32.dp, 0.dp),
                            textAlign = TextAlign.Center
                        )
                    }
                }

                Spacer(Modifier.height(16.dp))
                // Follows currentValue, so the highlighted dot changes only once the swipe
                // settles, not while dragging.
                PageIndicator(modifier = Modifier, numPages = 2, currentPage = selectedPage.currentValue)
                Spacer(Modifier.height(46.dp))
                // onNextClick is told the page on both pages, before the branch decides whether to
                // advance or finish.
                Button(
                    onClick = {
                        val page = selectedPage.currentValue
                        onNextClick(page)
                        if (page == 0) {
                            // animateTo suspends, so it runs in the supplied scope; when it
                            // settles, the LaunchedEffect above reports page 1 through
                            // onPageChanged.
                            coroutineScope.launch { selectedPage.animateTo(1) }
                        } else {
                            // On page 1 the same button finishes the flow instead of advancing.
                            onFinishClick(page)
                        }
                    }
                ) {
                    // The label depends on the settled page, so it reads "Done" only after page 1
                    // has been reached.
                    Text(if (selectedPage.currentValue == 0) "Next" else "Done")
                }
            }
            Spacer(Modifier.weight(1f))
        }
    }
}
