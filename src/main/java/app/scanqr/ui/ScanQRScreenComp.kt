/*
 * Builds the QR-scanning screen: a scaffold with back and info buttons, a message banner with a
 * help button, the scanner content, and several dialogs chosen by flags in the view model's state.
 * The screen re-renders whenever viewModel.state changes. Every user action goes back to the view
 * model as a ScanQRState passed to viewModel.dispatch. On first composition it dispatches Resumed
 * and then AppVersion. When the effects flow emits DevMockIdle, it navigates to GRID and clears
 * the back stack through CONNECT_WITH_VM. The help modal's links are opened here, and a failed
 * open is only logged.
 */
package app.scanqr.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import net.syravan.controller.R
import net.syravan.controller.presentation.viewmodel.scanqr.ScanQRViewModel
import alsarel.AlsaRelContent as ConnectionDialog
import app.connection.ConnectionInfoDialogComp
import app.log.reporting.Logger
import testtags.testTagModifier
import app.camerapermission.showConnectionDialog
import app.scanqr.ScanQrSideEffect
import logging.AppLogHolder
import app.scanqr.DevMockState
import app.scanqr.ScanQRState
import app.theme.MessageBackgroundColor
import app.theme.TopBarBackgroundColor
import app.ui.main.LocalNavController

@Composable
fun ScanQRScreenComp(
    viewModel: ScanQRViewModel = hiltViewModel()
) {
    val navController = LocalNavController.current
    // collectAsState subscribes to the view model's state flow, so each new state triggers
    // recomposition; .value reads the snapshot for this pass.
    val state = viewModel.state.collectAsState().value
    // Kept as a State rather than unwrapped, and it starts at null, so nothing navigates until the
    // effects flow actually emits.
    val devState = viewModel.effects.collectAsState(initial = null)
    val scaffoldState = rememberScaffoldState()
    // Each dialog below is shown only while its flag is true; the camera-init error dialog follows
    // hasBeenScanned.
    val showConnectionInfo = state.isConnectionInfoDialogShowing
    val showInvalidQr = state.isDialogShowing
    val showCameraInitError = state.hasBeenScanned
    // Remembered across recompositions so its value survives redraws, then handed to
    // TopBarContent.
    val showMenu = remember { mutableStateOf(false) }

    // Go to the grid, popping the back stack up to the connect screen
    if (devState.value is DevMockState.DevMockIdle) LaunchedEffect(devState) {
        // Once for the effect, however often the screen recomposes while it stays DevMockIdle.
        navController.navigate("GRID", NavigateToEltaBex)
    }

    // Keyed on a constant, so it runs once when the screen enters composition and not on
    // recomposition; Resumed is dispatched before AppVersion.
    LaunchedEffect(true) {
        viewModel.dispatch(ScanQRState.Resumed)
        viewModel.dispatch(ScanQRState.AppVersion())
    }

    // Read here because CompositionLocals and stringResource work only during composition, while
    // the click lambdas below run outside it.
    val uriHandler = LocalUriHandler.current
    val supportLink = stringResource(R.string.support_link)
    val firewallLink = stringResource(R.string.unblock_firewall_link)

    // Close sends Ready. The support and firewall links first dispatch Starting or Timeout and
    // then open the link, so the dispatch happens even if opening fails.
    if (state.isHelpModalShowing) {
        ConnectionDialog(
            onCloseDialogClicked = { viewModel.dispatch(ScanQRState.Ready) },
            onSupportClick = {
                viewModel.dispatch(ScanQRState.Starting)
                try {
                    // openUri can throw, for example when no app can handle the link; the catch
                    // keeps that from crashing the click.
                    uriHandler.openUri(supportLink)
                } catch (e: Exception) {
                    val msg = "Cannot handle uri = $supportLink"
                    // A failed open is only logged, never rethrown. If AppLogHolder.logger is null,
                    // nothing is logged.
                    AppLogHolder.logger?.logError("ScanQRScreenComp", msg)
                }
            },
            onFirewallProblemsClick = {
                viewModel.dispatch(ScanQRState.Timeout)
                try {
                    uriHandler.openUri(firewallLink)
                } catch (e: Exception) {
                    // Same handling as the support link: the error is logged under the
                    // ScanQRScreenComp tag and then swallowed.
                    val msg = "Cannot handle uri = $firewallLink"
                    AppLogHolder.logger?.logError("ScanQRScreenComp", msg)
                }
            }
        )
    }

    // The top bar's back icon pops the back stack, and its action icon dispatches Stopped; the
    // content lambda's padding keeps the body below the bar.
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            TopAppBar(
                title = { TopBarTitle() },
                navigationIcon = { BackButtonContent(navController) },
                actions = {
                    TopBarContent(
                        viewModel = viewModel,
                        showMenu = showMenu
                    )
                },
                backgroundColor = TopBarBackgroundColor
            )
        },
        content = { padding ->
            Column(modifier = Modifier.padding(padding)) {
                // Full-width banner with its own background that holds the instructions and a help
                // button.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MessageBackgroundColor)
                        .padding(20.dp)
                ) {
                    Text(
                        text = stringResource(R.string.scanQRScreen_message),
                        modifier = testTagModifier("txtMessage"),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.body1
                    )
                    // Dispatches Searching through ScanQRHelpAction.
                    OutlinedButton(onClick = ScanQRHelpAction(viewModel)) {
                        supportLinkButton()
                    }
                }
                ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                    // The state argument here receives the ConstraintLayout scope, this, while
                    // state.isPreviewEnabled still reads the outer screen state; onClose gets a
                    // no-op.
                    ScanQrContent(state = this, onClose = NoOpAction, sideEffect = ScanQrSideEffect(state.isPreviewEnabled), viewModel = viewModel)
                }
            }

            // If user tries to scan a wrong QR code
            if (showInvalidQr) {
                // Primary button sends Searching, secondary sends Loading, and dismissing sends
                // Connecting.
                InvalidQrDialog(
                    message = stringResource(R.string.connectionScreen_invalidQRError_message),
                    primaryButtonText = stringResource(R.string.connectionScreen_invalidQRError_primaryButton),
                    secondaryButtonText = stringResource(R.string.connectionScreen_invalidQRError_secondaryButton),
                    onPrimaryButtonRequest = { viewModel.dispatch(ScanQRState.Searching) },
                    onSecondaryButtonRequest = { viewModel.dispatch(ScanQRState.Loading) },
                    onDismissRequest = ScanCancelHandler(viewModel)
                )
            }

            if (showCameraInitError) {
                // Has no secondary button. Primary and dismissing both send Idle, which closes
                // it.
                InvalidQrDialog(
                    message = stringResource(R.string.connectionScreen_cameraInitError_message),
                    primaryButtonText = stringResource(R.string.connectionScreen_cameraInitError_primaryButton),
                    onPrimaryButtonRequest = ScanQREventHandler(viewModel),
                    onDismissRequest = ScanQREventHandler(viewModel)
                )
            }

            if (showConnectionInfo) {
                // Each callback gets its own handler object wrapping the same viewModel, built
                // anew on every recomposition.
                ConnectionInfoDialogComp(
                    onDismissRequest = SendScanPageEvent(viewModel),
                    onPageChanged = ScanQrTabSelectHandler(viewModel),
                    onNextClick = SendScanIndexEvent(viewModel),
                    onSkipClick = ScanQrTabSelectHandler2(viewModel),
                    onFinishClick = ScanQRParamEventHandler(viewModel)
                )
            }

            showConnectionDialog(
                viewState = state.connectionViewState,
                onActionRequest = ScanErrorHandler(viewModel),
                onDismissRequest = ScanSuccessHandler(viewModel)
            )
        }
    )
}
