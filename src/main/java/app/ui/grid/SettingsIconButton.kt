/*
 * Draws the settings icon as a centered image filling its parent; a tap runs OpenSettingsAction,
 * which posts the settings screen as the next navigation event.
 */
package app.ui.grid

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import net.syravan.controller.R
import net.syravan.controller.presentation.viewmodel.grid.MainGridViewModel

@Composable
fun SettingsIconButton(state: MainGridViewModel) {
    val painter = painterResource(id = R.drawable.ic_settings)
    // fillMaxSize makes the whole parent box, 56 dp wide on the grid screen, the tap target.
    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier.fillMaxSize().clickable(onClick = OpenSettingsAction(state = state)),
        alignment = Alignment.Center,
    )
}
