/*
 * Composable that draws one text label: a string resource in upper case, in the theme's primary
 * color and h6 style, with 6 dp padding at the end.
 */
package app.ui.soundboard

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.syravan.controller.R

@Composable
internal fun SoundboardDetail() {
    // uppercase() with no locale argument uses the invariant locale, not the device's.
    Text(text = stringResource(id = R.string.soundboardDetailScreen_proText).uppercase(), modifier = Modifier.padding(
        end = 6.dp
    ), color = MaterialTheme.colors.primary, style = MaterialTheme.typography.h6)
}
