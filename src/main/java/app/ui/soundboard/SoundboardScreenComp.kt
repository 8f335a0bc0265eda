/*
 * Renders the soundboard screen as a top bar, a grid area and a page strip, arranged by
 * constraints. Header, grid and back-navigation state come from the view model. The back button
 * writes an event into that state, and the screen pops the navigation stack once the event is
 * consumed.
 */
package app.ui.soundboard

import android.os.Bundle
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import net.syravan.controller.R
import net.syravan.controller.presentation.viewmodel.soundboard.SoundboardViewModel
import app.events2.EventParam as ConsumableEvent
import app.ui.grid.GridComposables
import app.layout.GridMetrics
import app.camerapermission.AppTopBar
import app.ui.grid.PageStrip
import app.ui.grid.GridContainerComp
import app.ui.main.LocalNavController

@Composable
fun SoundboardScreenComp(args: Bundle? = null) {
    val vm: SoundboardViewModel = hiltViewModel()

    // Current page, starting at 0 and shared by the grid and the page strip.
    val pagerState = remember { mutableStateOf(0) }
    val state = vm.state.header.collectAsState()

    // Leave the screen once a pending back event is consumed
    if (vm.state.navigateBack.collectAsState().value?.consume() == true) {
        // This check runs during composition, so the pop happens on the recomposition that
        // observes the event.
        LocalNavController.current.popBackStack()
    }

    ConstraintLayout(
        modifier = Modifier.fillMaxSize(),
    ) {
        // titleRef constrains the grid area and gridRef the page strip.
        val (arrowRef, titleRef, gridRef) = createRefs()

        AppTopBar(
            title = state.value.title,
            modifier = Modifier.constrainAs(arrowRef) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                width = Dimension.fillToConstraints
                height = Dimension.wrapContent
            },
            icon = painterResource(id = R.drawable.ic_arrow_left),
            onBackPressed = { vm.state.navigateBack.value = ConsumableEvent(null) },
            actions = {
                if (state.value.showError) {
                    // Shown among the bar's actions only while the header reports showError.
                    SoundboardDetail()
                }
            },
        )

        BoxWithConstraints(
            modifier = Modifier.constrainAs(titleRef) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // The grid area starts 22 dp below the top bar and stretches down to the top of
                // the page strip.
                top.linkTo(arrowRef.bottom, 22.dp)
                bottom.linkTo(gridRef.top)
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            },
        ) {
            val width = constraints.maxWidth
            val height = constraints.maxHeight
            // Computed once from the first measured size; with no key, later size changes do not
            // rebuild it.
            val layoutState = remember { GridMetrics(width, height) }
            // Keyed on the view model, so loading runs once per instance rather than on each
            // recomposition.
            LaunchedEffect(vm) {
                loadSoundboardCoroutine(vm, layoutState, width, height, args)
            }
            // Cell taps reach onCellTap, the second Int callback is ignored, and page changes
            // reach onPageChanged.
            GridContainerComp(
                vm.state.gridViewState,
                layoutState,
                pagerState,
                GridComposables.emptyCellContent,
                GridComposables.filledCellContent,
                PageIndexHandler(vm),
                NoOpIntHandler,
                PageChangedReference(vm),
            )
        }

        // Its two trailing callbacks do nothing.
        PageStrip(
            gridViewState = vm.state.gridViewState,
            modifier = Modifier.constrainAs(gridRef) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
                width = Dimension.fillToConstraints
                height = Dimension.wrapContent
            },
            currentSelectedPage = pagerState,
            {},
            {},
        )
    }
}
