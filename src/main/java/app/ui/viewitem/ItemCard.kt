/*
 * Draws one clickable grid item: a fixed 140dp-high column with an 88dp image area above up to two
 * lines of centered, ellipsized text. Its width is widthFraction of the width the parent offers,
 * so a caller places several cards in a row by choosing the fraction. A click reports viewState.id
 * to onItemClicked, and a disabled item is drawn at half opacity. A null imageUri swaps in a
 * padded placeholder drawable, and showLoader adds the loader preview over the image.
 */
package app.ui.viewitem

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.camerapermission.showLoaderPreview as LoaderPreview
import app.theme.ThemeColors
import coil.compose.rememberImagePainter
import net.syravan.controller.R

@Composable
fun ItemCardContent(viewState: ItemViewState, widthFraction: Float, onItemClicked: (String) -> Unit) {
    val paddingItem = 6f
    // Padding comes after fillMaxWidth, so it is taken from inside the fraction: 0.25 of a 400dp
    // row gives 100dp, leaving 88dp for content.
    val modifier: Modifier = Modifier
        .fillMaxWidth(widthFraction)
        .height(140.dp)
        .padding(start = paddingItem.dp, end = paddingItem.dp)
        .clickable(onClick = { onItemClicked.invoke(viewState.id) })
        .alpha(if (viewState.enabled) 1f else 0.5f)

    Column( // item outer composable, and item alphaContainer
        modifier = modifier,
    ) {
        Box( // image container, helper composable
            modifier = Modifier.align(Alignment.CenterHorizontally),
        ) {
            Box(modifier = Modifier.size(88.dp)) {
                // the placeholder icon gets extra padding, a real image fills the box
                if (viewState.imageUri == null) {
                    // The 12dp padding on every side shrinks the placeholder to 64dp inside the
                    // 88dp box.
                    Image(
                        painter = rememberImagePainter(R.drawable.ic_no_image),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .align(Alignment.Center)
                            .padding(12.dp),
                    )
                } else {
                    Image(
                        painter = rememberImagePainter(viewState.imageUri),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .align(Alignment.Center),
                    )
                }
            }
            // This is drawn after the image box inside the same Box, so the loader stacks on top
            // of the image.
            if (viewState.showLoader) {
                LoaderPreview()
            }
        }
        // fillMaxSize here takes what the column has left: with the image box at 88dp, that is
        // 52dp of the 140dp, of which the vertical padding uses 32dp.
        Text( // centered text
            text = viewState.text,
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 5.dp, top = 12.dp, end = 5.dp, bottom = 20.dp)
                .align(Alignment.CenterHorizontally),
            color = ThemeColors.colorOffWhite,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}
