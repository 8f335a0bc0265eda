/*
 * Builds a centred label in which an optional upper-cased pro tag, in the theme's onPrimary
 * colour, comes before the off-white main text. Both pieces sit in one paragraph at 14 sp, and the
 * annotated string is drawn with the same ellipsis and line limits as the plain action labels.
 */
package app.soundboard

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import app.theme.ThemeColors
import net.syravan.controller.R
import java.util.Locale

@Composable
fun ProText(text: String, modifier: Modifier, showProLabel: Boolean) {
    val proColor = MaterialTheme.colors.onPrimary
    val proString = stringResource(R.string.gridView_proText)
    val annotatedText = buildAnnotatedString {
        // With the tag shown, lines after the first are indented by 5 sp; without it there is no
        // indent.
        withStyle(
            ParagraphStyle(
                textIndent = TextIndent(restLine = if (showProLabel) 5.sp else 0.sp)
            )
        ) {
            withStyle(
                SpanStyle(
                    color = proColor,
                    fontSize = 14.sp
                )
            ) {
                // The tag span is always opened but stays empty when showProLabel is false, so the
                // main text then starts the string.
                if (showProLabel) {
                    // The trailing space separates tag and text; uppercasing follows the device's
                    // default locale, so the result can differ by language.
                    append(
                        (proString + " ").uppercase(Locale.getDefault())
                    )
                }
            }
            withStyle(
                SpanStyle(
                    color = ThemeColors.colorOffWhite,
                    fontSize = 14.sp
                )
            ) {
                append(text)
            }
        }
    }

    Text(
        text = annotatedText,
        modifier = modifier,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 2,
        style = MaterialTheme.typography.body2
    )
}
