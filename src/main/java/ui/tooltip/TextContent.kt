/*
 * Lays out one line of text repeatedly, shrinking the font by a tenth after each overflowing
 * layout, and paints it only once a layout fits. A remembered style feeds Text and changes on each
 * shrink, while a remembered flag is set on the first fitting layout, which stops the shrinking
 * and enables drawing.
 */
package ui.tooltip

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

/**
 * Single-line text that shrinks its font size by 10% on every layout pass until it fits,
 * and is drawn only once it fits.
 */
@Composable
fun drawText(
    text: String,
    textStyle: TextStyle,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null
) {
    // Seeded from textStyle on first composition only; each shrink replaces it with a smaller
    // copy.
    val fontSize = remember { mutableStateOf(textStyle) }
    val hasOverflow = remember { mutableStateOf(false) }
    // The flag is read at draw time, so setting it repaints the text without recomposing, and
    // nothing is painted before that.
    val drawWithContent = modifier.drawWithContent(remember<ContentDrawScope.() -> Unit>(hasOverflow) {
        {
            if (hasOverflow.value) {
                drawContent()
            }
        }
    })
    Text(
        text = text,
        modifier = drawWithContent,
        style = fontSize.value,
        textAlign = textAlign,
        softWrap = false,
        onTextLayout = remember(hasOverflow, fontSize) {
            { textLayoutResult: TextLayoutResult ->
                if (!hasOverflow.value) {
                    if (textLayoutResult.didOverflowWidth || textLayoutResult.hasVisualOverflow) {
                        // Example: 20sp becomes 18sp, then 16.2sp; each new style triggers another
                        // layout and another callback.
                        fontSize.value =
                            fontSize.value.copy(
                                fontSize = fontSize.value.fontSize.times(
                                    0.9
                                )
                            )
                    } else {
                        hasOverflow.value = true
                    }
                }
            }
        }
    )
}
