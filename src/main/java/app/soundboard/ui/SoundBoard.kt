/*
 * Draws one soundboard entry as a full-width tappable row: an uppercased pro label when the entry
 * requires pro, then the soundboard name on a single ellipsized line. A tap passes the entry's
 * soundboardId to onSoundboardClick.
 */
package app.soundboard.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.soundboard4.SoundboardListItemViewState
import java.util.Locale
import net.syravan.controller.R

@Composable
@Suppress("LongMethod")
fun SoundBoard(
    modifier: Modifier = Modifier,
    soundBoardViewState: SoundboardListItemViewState,
    onSoundboardClick: (String) -> Unit
) {
    Row(modifier = modifier
        .fillMaxWidth()
        .clickable { onSoundboardClick(soundBoardViewState.soundboardId) }
        .padding(16.dp)) {
        if (soundBoardViewState.requiresPro) {
            Text(
                text = stringResource(id = R.string.addSoundScreen_proText).uppercase(Locale.ROOT),
                modifier = Modifier
                    .padding(end = 4.dp)
                    .alignByBaseline(),
                color = MaterialTheme.colors.primary,
                style = MaterialTheme.typography.body1
            )
        }

        Text(
            text = soundBoardViewState.soundboardName,
            modifier = Modifier.alignByBaseline(),
            color = MaterialTheme.colors.secondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.body2
        )
    }
}
