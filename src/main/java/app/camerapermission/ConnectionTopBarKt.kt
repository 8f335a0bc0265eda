/*
 * Draws a full-width, fixed-height deep-blue bar with three boxes weighted 0.3, 0.4 and 0.3: an
 * optional leading slot, the connection status label from viewState.status, and an optional
 * trailing slot. Only taps on the status label reach onTap.
 */
package app.camerapermission

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors
import connection.ConnectionViewState

@Composable
fun connectionTopBar(
    viewState:ConnectionViewState,
    modifier: Modifier = Modifier,
    onTap: (()-> Unit)? = null,
    leading: @Composable (() -> Unit)? = null,
    trailing: @Composable (() -> Unit)? = null
) {
    // The gesture block below is keyed on Unit and so is never restarted. Reading the callback
    // through this state lets a tap call whatever onTap the latest recomposition passed.
    val currentOnTap = rememberUpdatedState(onTap)
             // height(78.dp) is set before padding(20.dp), so the content gets 78 - 2 × 20 = 38dp
             // of height.
             Row(
                 modifier = modifier
                    .fillMaxWidth()
                    .background(color = ThemeColors.colorDeepBlue)
                    .height(78.dp)
                    .padding(20.dp),
                 verticalAlignment = Alignment.CenterVertically
            ){
            Box(modifier = Modifier.weight(.3f)) {
                // A null slot still leaves its Box holding a 30% share, so the status label stays
                // centered.
                leading?.invoke()
            }
            Box(modifier = Modifier.weight(.4f)) {
                // connection status label, centered between the leading and trailing slots
                showConnectionStatus(
                    Modifier
                        .fillMaxWidth(0.8f)
                        .align(Alignment.Center)
                        .pointerInput(Unit){
                            // currentOnTap.value is read at tap time. When onTap is null, a tap
                            // does nothing.
                            detectTapGestures(
                                onTap = { currentOnTap.value?.invoke() }
                            )
                        },
                    viewState.status
                )
            }
            Box(modifier = Modifier.weight(.3f)) {
                trailing?.invoke()
            }
        }
    }
