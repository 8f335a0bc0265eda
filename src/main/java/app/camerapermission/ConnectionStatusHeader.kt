/*
 * Shows the connection status as a logo above a centred label, both chosen from the latest
 * ConnectionStatus in the given StateFlow. Each emission recomposes the column, so image and text
 * switch together.
 */
package app.camerapermission

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import ui.tooltip.drawText
import connectionstatus.ConnectionStatus
import kotlinx.coroutines.flow.StateFlow
import net.syravan.controller.R
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth

@Composable
fun showConnectionStatus(
    modifier: Modifier,
    connectionStateFlow: StateFlow<ConnectionStatus>
) {
    // collectAsState starts from the flow's current value, so there is a status to draw on the
    // first frame.
    val connectionState by connectionStateFlow.collectAsState()

    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Both when expressions lack an else, so a new ConnectionStatus needs a drawable and a
        // string here. For example, RECONNECTING picks ic_logo_connected_1 and
        // gridView_topBar_reconnectingStatusLabel.
        val logoRes = when (connectionState) {
            ConnectionStatus.CONNECTED -> R.drawable.ic_logo_connected
            ConnectionStatus.RECONNECTING -> R.drawable.ic_logo_connected_1
            ConnectionStatus.DISCONNECTED -> R.drawable.ic_logo_connected_2
        }
        // With a null contentDescription, accessibility services skip the logo and read the status
        // from the label alone.
        Image(
            painter = painterResource(id = logoRes),
            contentDescription = null
        )

        val textRes = when (connectionState) {
            ConnectionStatus.CONNECTED -> R.string.gridView_topBar_connectedStatusLabel
            ConnectionStatus.RECONNECTING -> R.string.gridView_topBar_reconnectingStatusLabel
            ConnectionStatus.DISCONNECTED -> R.string.gridView_topBar_connectionLostStatusLabel
        }

        drawText(
            text = stringResource(textRes),
            textStyle = LocalTextStyle.current,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center
        )

    }
}
