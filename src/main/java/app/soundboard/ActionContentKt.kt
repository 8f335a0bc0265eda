/*
 * Renders the text label for one grid cell. ActionContent picks the label by content type and
 * passes it, with a shared modifier, to ActionLabel or, for soundboards, to ProText. Folder,
 * sound, voice and soundboard cells show their own text, while each fixed action shows a string
 * resource title. A content type with no branch draws nothing.
 */
package app.soundboard

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.gridcell.GridCellContent
import app.theme.ThemeColors
import net.syravan.controller.R

/**
 * Draws one centred off-white label in the body2 style. Because softWrap is false, only explicit
 * line breaks start a new line, so maxLines 2 matters only for text with a newline; a line wider
 * than the cell ends in an ellipsis.
 */
@Composable
fun ActionLabel(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = ThemeColors.colorOffWhite,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 2,
        style = MaterialTheme.typography.body2
    )
}

/**
 * The caller's modifier is extended rather than replaced, so anything passed in still applies to
 * the label.
 */
@Composable
fun ActionContent(modifier: Modifier = Modifier, content: GridCellContent) {
    // Full width with 1 dp on each side keeps neighbouring labels from touching; every branch gets
    // this same modifier.
    val itemModifier = modifier.fillMaxWidth().padding(horizontal = 1.dp)

    // Toggle actions are matched by their concrete subclass and no branch matches ToggleBase
    // itself, so an unlisted subclass falls into else and shows no label.
    when (content) {
        is GridCellContent.Folder ->
            ActionLabel(text = content.text, modifier = itemModifier)

        is GridCellContent.Sound ->
            ActionLabel(text = content.text, modifier = itemModifier)

        is GridCellContent.Voice ->
            ActionLabel(text = content.text, modifier = itemModifier)

        is GridCellContent.Soundboard ->
            ProText(
                text = content.text,
                modifier = itemModifier,
                showProLabel = content.showProLabel
            )

        is GridCellContent.Action.Beep ->
            ActionLabel(
                text = stringResource(R.string.actionsScreen_beepItem_title),
                modifier = itemModifier
            )

        is GridCellContent.Action.ToggleBase.ToggleMuteMic ->
            ActionLabel(
                text = stringResource(R.string.actionsScreen_muteItem_title),
                modifier = itemModifier
            )

        is GridCellContent.Action.ToggleBase.ToggleHearMyVoice ->
            ActionLabel(
                text = stringResource(R.string.actionsScreen_hearMyselfItem_title),
                modifier = itemModifier
            )

        is GridCellContent.Action.ToggleBase.ToggleVoiceChanger ->
            ActionLabel(
                text = stringResource(R.string.actionsScreen_voiceChangerItem_title),
                modifier = itemModifier
            )

        is GridCellContent.Action.ToggleBase.ToggleBackgroundEffect ->
            ActionLabel(
                text = stringResource(R.string.actionsScreen_backgroundEffectsItem_title),
                modifier = itemModifier
            )

        is GridCellContent.Action.StopAllSounds ->
            ActionLabel(
                text = stringResource(R.string.actionsScreen_stopAllSoundsItem_title),
                modifier = itemModifier
            )

        is GridCellContent.Action.ToggleBase.ToggleMuteSoundsForMe ->
            ActionLabel(
                text = stringResource(R.string.actionsScreen_muteForMeItem_title),
                modifier = itemModifier
            )

        is GridCellContent.Action.SetRandomVoice ->
            ActionLabel(
                text = stringResource(R.string.actionsScreen_randomVoiceItem_title),
                modifier = itemModifier
            )

        else -> {}
    }
}
