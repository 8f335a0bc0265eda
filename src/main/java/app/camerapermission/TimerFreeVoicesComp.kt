/*
 * Renders a bordered timer chip with an icon and the given time text, and can show an onboarding
 * hint anchored under it when tapped. A tap stores a new Event and the layout callback stores the
 * anchor point. A LaunchedEffect keyed on both shows the hint through the tooltip view model once
 * both are set. The effect reruns whenever either key changes, so the show call is gated on
 * event.consume() returning true.
 */
package app.camerapermission

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.events2.Event
import androidx.compose.ui.layout.boundsInRoot
import app.theme.ThemeColors
import app.ui.main.LocalTooltipViewModel
import onboarding.OnboardingHint
import net.syravan.controller.R

@Composable
fun TimerFreeVoicesComp(
    modifier: Modifier = Modifier,
    timeText: String,
    onClick: (() -> Unit)? = null
) {
    val tooltipViewModel = LocalTooltipViewModel.current
    val tapEvent = remember { mutableStateOf<Event?>(null) }
    val tapPosition = remember { mutableStateOf<Offset?>(null) }

    // Shows the hint once the timer has been tapped and its position is known
    LaunchedEffect(tapEvent.value, tapPosition.value) {
        // Both values start as null, so the effect does nothing until the chip has been laid out
        // and tapped.
        val position = tapPosition.value ?: return@LaunchedEffect
        val event = tapEvent.value ?: return@LaunchedEffect
        if (event.consume()) {
            tooltipViewModel.show(
                position.x.toInt(),
                position.y.toInt(),
                OnboardingHint.FreeVoicesTimerTap
            )
        }
    }

    Row(
        modifier = modifier.onGloballyPositioned { coordinates ->
            // Anchor the hint just below the horizontal centre of the timer
            tapPosition.value = coordinates
                .boundsInRoot()
                .run {
                    // For bounds left=100, top=40 and a 60×20 size, the anchor is (130, 70): half
                    // the width right of the left edge and 10 px below the bottom edge.
                    Offset(
                        left + coordinates.size.width / 2,
                        top + coordinates.size.height + 10
                    )
                }
        }.border(
            border = BorderStroke(1.dp, ThemeColors.colorRoyalBlue),
            shape = RoundedCornerShape(4.dp)
        )
            .padding(horizontal = 12.dp, vertical = 4.dp)
            .clickable {
                // While this same hint is showing, taps are ignored, onClick included; a null
                // hintState counts as a different action, so the tap goes through.
                if (tooltipViewModel.hintState.value?.action != OnboardingHint.FreeVoicesTimerTap) {
                    tapEvent.value = Event()
                    onClick?.invoke()
                }
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null description marks the icon as decorative; padding applied after size shrinks the
        // drawn image inside its 16dp box.
        Image(
            painter = painterResource(id = R.drawable.ic_timer),
            contentDescription = null,
            modifier = Modifier.size(16.dp).padding(end = 2.dp),
        )
        Text(
            text = timeText,
            textAlign = TextAlign.Left,
            style = MaterialTheme.typography.caption
        )
    }
}
