/*
 * Shows a rating dialog that reads its state from an ObteNoViewModel and reports each user action
 * to it as a RatingEvent. Star taps, text edits, submit and outside dismissal are sent as events,
 * and the shown rating, message and submit-enabled flag come back through the collected state.
 * One-off effects from the view model control closing: Close dismisses the dialog, while OpenStore
 * dismisses it and then starts the in-app review flow. A Viewed event is sent when the dialog
 * enters composition.
 */
package app.obteno

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import rating.RatingEffect
import rating.RatingEvent
import app.ui.main.LocalInAppReviewManager
import net.syravan.controller.R
import net.syravan.controller.presentation.viewmodel.obteno.ObteNoViewModel
import app.theme.ThemeColors

@Composable
fun ObteNoDialogComp(onDismissRequest: () -> Unit) {
    val viewModel = hiltViewModel<ObteNoViewModel>()
    val viewState by viewModel.state.collectAsState()
    // Effects start as null until the first emission, and the when below treats null as no action.
    val effects = viewModel.effects.collectAsState(initial = null)
    val inAppReviewManager = LocalInAppReviewManager.current

    // Keyed on the view model, so Viewed is sent once per view model instance rather than on each
    // recomposition.
    LaunchedEffect(viewModel) {
        viewModel.dispatch(RatingEvent.Viewed)
    }

    // Effects are handled in a launched effect keyed on the last emitted effect, so each one runs
    // once rather than on every recomposition.
    LaunchedEffect(effects.value) {
    when(effects.value) {
        RatingEffect.Close -> onDismissRequest()
        RatingEffect.OpenStore -> {
            onDismissRequest()
            // The review flow starts after the caller is told to dismiss the dialog; the
            // completion and failure callbacks are both empty, so the outcome is ignored here.
            inAppReviewManager.launchReviewFlow(
                onTaskComplete = { },
                onTaskFailed = { }
            )
        }
        else -> { }
    }
    }

    // Back presses and taps outside do not close the dialog by themselves; they only send Dismiss.
    // The dialog goes away only when onDismissRequest runs, which happens here through a Close or
    // OpenStore effect or the close icon.
    Dialog(
        onDismissRequest = {
            viewModel.dispatch(RatingEvent.Dismiss)
        }
    ) {
        Box(
            modifier = Modifier.padding(horizontal = 24.dp)
                .background(
                    color = ThemeColors.colorRoyalBlue,
                    shape = RoundedCornerShape(8.dp)
                )
                .fillMaxWidth()
        ) {
            // Calls onDismissRequest directly without sending any event. It sits at the Box's
            // default top-start position, and the Column's 32dp top padding keeps the title below
            // it.
            IconButton(
                onClick = onDismissRequest,
                modifier = Modifier.width(40.dp).height(40.dp).padding(4.dp),
                content = ObteNoComposables.closeIcon
            )
            Column(
                modifier = Modifier.padding(top = 32.dp, bottom = 12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.obteNo_title),
                    modifier = Modifier.wrapContentHeight().padding(horizontal = 32.dp),
                    color = ThemeColors.colorOffWhite,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = stringResource(R.string.obteNo_description),
                    modifier = Modifier.wrapContentHeight().padding(horizontal = 24.dp),
                    color = ThemeColors.colorLavender,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Each star tap sends the chosen rating to the view model; which stars are
                // highlighted comes only from viewState.currentRating.
                StarRating(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 38.dp),
                    selectedRating = viewState.currentRating,
                    onStarSelected = {
                        viewModel.dispatch(RatingEvent.RatingChanged(it))
                    },
                )
                Spacer(modifier = Modifier.height(14.dp))

                // TextField needs a non-null value, so a missing message shows as an empty field.
                val text = viewState.currentMessage ?: ""
                TextField(
                    value = text,
                    onValueChange = { viewModel.dispatch(RatingEvent.MessageChanged(it)) },
                    modifier = Modifier.fillMaxWidth(1f).height(120.dp).padding(horizontal = 18.dp),
                    placeholder = ObteNoComposables.commentBoxContent,
                    colors = TextFieldDefaults.textFieldColors(
                        unfocusedIndicatorColor = ThemeColors.colorOffWhite
                    ),
                )
                Spacer(modifier = Modifier.height(12.dp))

                // Submit only sends an event. Whether it can be tapped comes from
                // submitButtonEnabled in state, and while disabled it is drawn with a lavender
                // background.
                Button(
                    onClick = { viewModel.dispatch(RatingEvent.Submit) },
                    modifier = Modifier.height(35.dp).width(82.dp),
                    enabled = viewState.submitButtonEnabled,
                    colors = ButtonDefaults.buttonColors(
                        disabledBackgroundColor = ThemeColors.colorLavender
                    ),
                    content = ObteNoComposables.submitButtonContent,
                )
            }
        }
    }
}
