/*
 * Renders one grid cell's content as a square image chosen by its type, with a primary-colour
 * border while the content reports itself selected and an overlay while it reports itself visible.
 * renderItem builds a shared cell modifier that is square, padded and round for actions and
 * voices, then passes it to renderImage, which loads drawable ids or URIs through Coil with a
 * crossfade. Subtypes that no branch matches draw no image.
 */
package app.soundboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.gridcell.GridCellContent
import app.gridcell.GridCellContent.Folder
import app.gridcell.GridCellContent.Sound
import app.gridcell.GridCellContent.Soundboard
import app.gridcell.GridCellContent.Voice
import app.gridcell.GridCellContent.Action
import app.gridcell.GridCellContent.Action.Beep
import app.gridcell.GridCellContent.Action.SetRandomVoice
import app.gridcell.GridCellContent.Action.StopAllSounds
import app.gridcell.GridCellContent.Action.ToggleBase.ToggleBackgroundEffect
import app.gridcell.GridCellContent.Action.ToggleBase.ToggleHearMyVoice
import app.gridcell.GridCellContent.Action.ToggleBase.ToggleMuteMic
import app.gridcell.GridCellContent.Action.ToggleBase.ToggleMuteSoundsForMe
import app.gridcell.GridCellContent.Action.ToggleBase.ToggleVoiceChanger
import app.ui.components.ItemOverlay
import app.ui.theme.FolderLabelColor
import coil.compose.rememberImagePainter
import net.syravan.controller.R

/**
 * Forces a 1:1 box and fits the whole image inside it; the model may be a drawable id or an image
 * URI, since the callers below pass both.
 */
@Composable
fun renderImage(modifier: Modifier = Modifier, model: Any?) {
    Image(
        painter = rememberImagePainter(model, builder = {
            crossfade(true)
        }),
        contentDescription = null,
        modifier = modifier.aspectRatio(1f),
        contentScale = ContentScale.Fit,
    )
}

@Composable
fun renderItem(modifier: Modifier = Modifier, content: GridCellContent) {
    val highlighted by content.showSelected.collectAsState()
    // The border shape follows the clip shape used below: a circle for actions and voices and an
    // 8dp rounded rectangle otherwise. composed lets the modifier read the theme colour, which
    // needs a composition.
    val highlightModifier = if (highlighted) {
        if (content is Action || content is Voice) {
            Modifier.composed { border(2.dp, MaterialTheme.colors.primary, CircleShape) }
        } else {
            Modifier.composed { border(2.dp, MaterialTheme.colors.primary, RoundedCornerShape(8.dp)) }
        }
    } else {
        Modifier
    }
    // The cell modifier sizes a square from the height first and pads it by 4dp, then clips and
    // borders inside that padding, so the border is drawn within the clipped shape.
    Box {
        // Actions and voices are drawn as round cells
        val itemModifier = modifier
            .aspectRatio(1f, matchHeightConstraintsFirst = true)
            .fillMaxSize()
            .padding(4.dp)
            .then(if (content is Action || content is Voice) Modifier.clip(CircleShape) else Modifier)
            .then(highlightModifier)
        when (content) {

            is Soundboard -> renderImage(modifier = itemModifier, model = R.drawable.ic_soundboard)

            is Voice -> {
                // A voice without an image falls back to the no-image icon with 12dp more inset,
                // so the placeholder appears smaller than a real picture.
                content.imageUri.apply {
                    if (this == null) {
                        renderImage(modifier = itemModifier.padding(12.dp), model = R.drawable.ic_no_image)
                    } else {
                        renderImage(modifier = itemModifier, model = this)
                    }
                }
            }

            is Folder -> {
                // The folder icon gets its own default modifier, so only the outer box carries the
                // cell sizing. The optional count label is centred on the icon and nudged 5dp
                // down, and it is left out when itemsCountText is null.
                Box(
                    modifier = itemModifier.padding(6.dp),
                ) {
                    renderImage(
                        model = R.drawable.ic_folder,
                    )
                    content.itemsCountText?.let { text ->
                        Text(
                            text = text,
                            modifier = Modifier.align(Alignment.Center).padding(top = 5.dp),
                            color = FolderLabelColor,
                            style = MaterialTheme.typography.body1,
                        )
                    }
                }

            }

            is Sound -> {
                Box(modifier = itemModifier) {
                    // Only the placeholder is inset by 15dp; a real image fills the cell.
                    val padding = Modifier.padding(if (content.imageUri != null) 0.dp else 15.dp)
                    renderImage(
                        modifier = padding,
                        model = content.imageUri ?: R.drawable.ic_no_image,
                    )
                    // The badge is drawn after the image in the same box, so it sits on top at the
                    // top-start corner.
                    if (content.showProLabel) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_pro_box), contentDescription = null,
                            modifier = Modifier.fillMaxWidth().padding(1.dp), alignment = Alignment.TopStart,
                        )
                    }
                }
            }

            is Beep -> renderImage(modifier = itemModifier.padding(15.dp), model = R.drawable.ic_beep_sound)
            is ToggleMuteMic -> renderImage(modifier = itemModifier.padding(15.dp), model = R.drawable.ic_microphone_off)
            is ToggleHearMyVoice -> renderImage(modifier = itemModifier.padding(15.dp), model = R.drawable.ic_headphones)
            is ToggleVoiceChanger -> renderImage(modifier = itemModifier.padding(15.dp), model = R.drawable.ic_sound_wave)
            is ToggleBackgroundEffect -> renderImage(modifier = itemModifier.padding(15.dp), model = R.drawable.ic_background)
            is ToggleMuteSoundsForMe -> renderImage(modifier = itemModifier.padding(15.dp), model = R.drawable.ic_headphones_muted)
            is StopAllSounds -> renderImage(modifier = itemModifier.padding(10.dp), model = R.drawable.ic_stop)
            is SetRandomVoice -> renderImage(modifier = itemModifier.padding(15.dp), model = R.drawable.ic_random)
            else -> { /* no render */
            }
        }
        // The overlay is emitted last in the outer box, so it is drawn above whatever the when
        // branch rendered, including the else case.
        if (content.showVisible.collectAsState().value) {
            ItemOverlay()
        }
    }
}
