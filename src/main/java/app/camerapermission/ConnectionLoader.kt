/*
 * Shows a modal dialog that the user cannot dismiss, holding a loading image centred on screen and
 * a status label picked from the state in the given LoaderText. The enum ordinal selects one of
 * three string resources, which is resolved inside the dialog's ConstraintLayout. Nothing is
 * stored here, so the caller removes the dialog only by no longer calling this composable.
 */
package app.camerapermission

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.rememberImagePainter
import net.syravan.controller.R
import connection.LoaderText as ViewState

@Composable
fun showLoader(viewState: ViewState) {

    // The mapping goes by position, so it follows the declaration order of the state's enum:
    // ordinal 0 gives the connecting label, 1 reconnecting and 2 syncing, and a fourth constant
    // would reach the else branch and throw.
    val message = when (viewState.state.ordinal) {
        0 -> R.string.loaderView_connectingLabel
        1 -> R.string.loaderView_reconnectingLabel
        2 -> R.string.loaderView_syncingLabel
        else -> throw NoWhenBranchMatchedException()
    }

    // The loader cannot be dismissed by the user
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            val (loader, label) = createRefs()

            // The image is a fixed 82dp square, loaded through Coil from a drawable resource, with
            // a null content description so accessibility services treat it as decorative.
            Image(
                painter = rememberImagePainter(R.drawable.loading),
                contentDescription = null,
                modifier = Modifier
                    .width(82.dp)
                    .height(82.dp)
                    .constrainAs(loader) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.wrapContent
                        height = Dimension.wrapContent
                    }
            )

            Text(
                text = stringResource(message),
                modifier = Modifier.constrainAs(label) {
                    // The label is inset 16dp from each side and centred vertically between the
                    // image's top edge and the bottom of the parent.
                    start.linkTo(parent.start, margin = 16.dp)
                    end.linkTo(parent.end, margin = 16.dp)
                    top.linkTo(loader.top)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.wrapContent
                    height = Dimension.wrapContent
                },
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1
            )
        }
    }
}
