/*
 * Draws a themed top app bar whose navigation button runs the caller's back callback, with
 * optional extra content placed before an uppercased single-line title.
 */
package app.camerapermission

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors
import net.syravan.controller.R

/**
 * The icon defaults to the close drawable, so callers wanting another glyph must pass their own
 * painter; when actions is null nothing is drawn before the title.
 */
@Composable
fun AppTopBar(
    title: String,
    modifier: Modifier = Modifier,
    icon: Painter = painterResource(id = R.drawable.ic_close),
    onBackPressed: () -> Unit,
    actions: (@Composable () -> Unit)? = null
) {
    TopAppBar(
        title = {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Actions go in the title slot rather than TopAppBar's own actions slot, so they
                // appear left of the title text instead of at the bar's far end.
                actions?.invoke()
                // Callers pass the title in normal case because it is uppercased here; a title
                // wider than the bar is cut to one line ending in an ellipsis.
                Text(
                    text = title.uppercase(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.h6
                )
            }
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(onBackPressed) {
                Icon(
                    icon,
                    contentDescription = "",
                    modifier = Modifier.size(24.dp),
                    tint = ThemeColors.colorIconTint
                )
            }
        },
        backgroundColor = ThemeColors.colorOcean
    )
}
