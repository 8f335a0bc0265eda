/*
 * Draws one grid cell for a sound. The cell is a fixed-height column whose width is a dp number
 * passed in by the caller, and a tap sends soundId to onItemClick. A box stacks the sound image,
 * or a placeholder drawable, with an optional pro badge centred on top of it. The name sits below
 * the box. When showDisabled is set, the image and the name are drawn at half opacity.
 */
package app.soundboard.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.soundboard3.SoundItemViewState
import app.theme.ThemeColors
import com.google.accompanist.coil.rememberCoilPainter
import net.syravan.controller.R

@Suppress("LongMethod")
@Composable
fun SoundItem(
    soundViewState: SoundItemViewState,
    width: Float,
    onItemClick: (String) -> Unit
) {
    // A fixed height keeps every cell, and so every row of the list, the same height whatever the
    // name length.
    val rowHeight = 136.dp

    Column(modifier = Modifier
        .width(width.dp)
        .height(rowHeight)
        .clickable { onItemClick(soundViewState.soundId) }) {

        Box(
            modifier = Modifier.padding(top = 10.dp),
            contentAlignment = Alignment.TopCenter
        ) {
            Image(
                painter = rememberCoilPainter(
                    request = soundViewState.soundImage ?: R.drawable.ic_no_image,
                    fadeIn = true
                ),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .size(68.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .alpha(if (soundViewState.showDisabled) 0.5f else 1.0f)
                    // Placeholder icon is inset when the sound has no image of its own
                    .padding(if (soundViewState.soundImage == null) 13.dp else 0.dp)
            )

            if (soundViewState.showProLabel) {
                Image(
                    painter = painterResource(R.drawable.ic_pro_box),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(horizontal = ((width - 74) / 2 + 1).dp, vertical = 1.dp),
                    alignment = Alignment.TopCenter
                )
            }
        }

        Text(
            text = soundViewState.soundName,
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 5.dp, top = 16.dp, end = 5.dp, bottom = 10.dp)
                .alpha(if (soundViewState.showDisabled) 0.5f else 1.0f),
            color = ThemeColors.colorOffWhite,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.body2
        )
    }
}
