/*
 * Draws a full-screen information layout with a close icon in the Box's default top-start corner
 * and a centred column of title, body text and one action button. All strings and both click
 * callbacks come from the caller, and the function holds no state, so what closing or pressing the
 * button does is left entirely to the callbacks.
 */
package app.camerapermission

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors

@Composable
fun showInfoDialog(
    title: String,
    text: String,
    buttonText: String,
    onCloseButtonClicked: () -> Unit,
    onButtonClicked: () -> Unit
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // Padding comes before size, so the 24dp icon button sits inside a 24dp margin and takes a
        // 72dp square from the corner.
        IconButton(
            onClick = onCloseButtonClicked,
            modifier = Modifier.padding(24.dp).size(24.dp)
        ) {
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = null
            )
        }

        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(start = 24.dp, end = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title,
                color = ThemeColors.colorDeepBlue,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h5
            )

            // The vertical padding spaces the body 16dp below the title and 26dp above the button.
            Text(
                text = text,
                modifier = Modifier.padding(top = 16.dp, bottom = 26.dp),
                color = ThemeColors.colorSteel,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1
            )

            // Only the background colour is overridden here; the label colour is set on the inner
            // Text rather than through the button's content colour.
            Button(
                onClick = onButtonClicked,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = ThemeColors.colorRoyalBlue
                )
            ) {
                Text(
                    text = buttonText,
                    color = ThemeColors.colorForest,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body2
                )
            }
        }
    }
}
