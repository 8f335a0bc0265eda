/*
 * Lays out a full-screen camera preview inside a ConstraintLayout scope supplied by the caller. A
 * scanner frame image is centered on top of the preview, and two translucent forest-colored shades
 * fill the space above and below the frame. The preview receives the side effect's value and
 * handlers that forward to the view model. Its completion callback dispatches
 * ScanQRState.Completed.
 */
package app.scanqr.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import app.scanqr.ScanQrSideEffect
import app.scanqr.ScanQRState
import camera.CameraPreview
import app.theme.ThemeColors
import net.syravan.controller.R
import net.syravan.controller.presentation.viewmodel.scanqr.ScanQRViewModel

@Composable
fun ScanQrContent(
    state: ConstraintLayoutScope,
    onClose: () -> Unit,
    sideEffect: ScanQrSideEffect,
    viewModel: ScanQRViewModel
) {
    // Drops the references of the previous composition before creating new ones
    state.reset()
    with(state) {
        // There are four references, in order: the preview, the shade above the frame, the frame,
        // and the shade below it.
        val (previewRef, topShadeRef, scannerRef, bottomShadeRef) = createRefs()

        // The preview is linked to all four parent edges. It is emitted first, so the shades and
        // the frame image are drawn over it.
        CameraPreview(
            Modifier
                .background(Color.Black, RectangleShape)
                .constrainAs(previewRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            sideEffect.value,
            UriInputAction(viewModel),
            { viewModel.dispatch(ScanQRState.Completed) },
            ScanQREventHandler(viewModel)
        )

        // The top shade runs from the parent top to the frame's top edge. With fillToConstraints
        // its size comes from these links, not its content. For example, an 800 px tall parent
        // with a centered 300 px frame gives a 250 px shade.
        Box(
            modifier = Modifier
                .background(ThemeColors.colorForest.copy(alpha = 0.65f), RectangleShape)
                .constrainAs(topShadeRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(scannerRef.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
        )

        // The frame is centered and scaled to fill its height, so the height of both shades
        // depends on the frame's measured height.
        Image(
            painter = painterResource(R.drawable.ic_scanner),
            contentDescription = null,
            modifier = Modifier.constrainAs(scannerRef) {
                centerTo(parent)
            },
            contentScale = ContentScale.FillHeight
        )

        // Mirrors the top shade, filling from the frame's bottom edge to the parent bottom. Using
        // the same example gives another 250 px.
        Box(
            modifier = Modifier
                .background(ThemeColors.colorForest.copy(alpha = 0.65f), RectangleShape)
                .constrainAs(bottomShadeRef) {
                    top.linkTo(scannerRef.bottom)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
        )
    }
}
