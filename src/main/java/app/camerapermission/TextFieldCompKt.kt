/*
 * Wraps a Material single-line TextField with an optional caption above it, a placeholder hint, an
 * optional length cap and keyboard handling. The field keeps no text state of its own: edits pass
 * the length check and reach onValueChange, and the caller must feed the new text back through
 * value. A remembered FocusRequester lets the field take focus when requestFocus turns true. Any
 * IME action hides the keyboard when clearFocusOnDone is set, then runs onDone.
 */
package app.camerapermission

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import theme.TextFieldBackground

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun TextFieldComp(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    caption: String? = null,
    hint: String? = null,
    enabled: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        capitalization = KeyboardCapitalization.None,
        autoCorrect = false,
        keyboardType = KeyboardType.Text,
        imeAction = ImeAction.Done
    ),
    onDone: (() -> Unit)? = null,
    clearFocusOnDone: Boolean = true,
    requestFocus: Boolean = false,
    maxLength: Int? = null
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // Remembered so that the requester attached through the modifier stays the same across
    // recompositions.
    val focusRequester = remember { FocusRequester() }

    // Keyed on requestFocus, so it runs again only when the flag changes: staying true does not
    // repeat the request, while going false and then true asks again.
    LaunchedEffect(requestFocus) {
        if (requestFocus) {
            focusRequester.requestFocus()
        }
    }

    Column(modifier = modifier.fillMaxWidth()) {
        if (caption != null) {
            Text(
                text = caption,
                modifier = Modifier.padding(bottom = 5.dp),
                style = MaterialTheme.typography.caption
            )
        }

        // The Int overload of CornerSize is a percentage of the shape's size, not dp, and it is
        // applied to all four corners.
        val cornerSize = CornerSize(5)
        TextField(
            value = value,
            onValueChange = { input ->
                // Input longer than maxLength is rejected
                if (maxLength == null || input.length <= maxLength) {
                    // An edit that would pass the cap is dropped whole, not cut short: with
                    // maxLength 4 and value "abcd", pasting to "abcdef" leaves "abcd".
                    onValueChange(input)
                }
            },
            modifier = Modifier.fillMaxWidth(1f).focusRequester(focusRequester),
            textStyle = LocalTextStyle.current,
            placeholder = {
                hint?.let { Text(text = it) }
            },
            keyboardOptions = keyboardOptions,
            keyboardActions = KeyboardActions(
                onAny = {
                    if (clearFocusOnDone) keyboardController?.hide()
                    onDone?.invoke()
                }
            ),
            enabled = enabled,
            singleLine = true,
            shape = MaterialTheme.shapes.small.copy(cornerSize, cornerSize, cornerSize, cornerSize),
            colors = TextFieldDefaults.textFieldColors(backgroundColor = TextFieldBackground),
        )
    }
}
