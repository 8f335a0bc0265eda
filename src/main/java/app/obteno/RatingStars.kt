/*
 * Draws a row of five tappable rating stars in Compose and reports taps back to the caller. The
 * composable keeps no state of its own: the caller supplies selectedRating, receives the tapped
 * star number (1 to 5) through onStarSelected, and must recompose with the new value for the stars
 * to change. Each star chooses its image through starDrawable, so every star up to the current
 * rating appears filled.
 */
package app.obteno

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import net.syravan.controller.R
import androidx.compose.ui.graphics.Color

@Composable
fun StarRating(
    modifier: Modifier = Modifier,
    selectedRating: Int,
    onStarSelected: (Int) -> Unit
) {

    // The row is fixed at 100.dp high; each of the five buttons has weight 0.2f, so they split
    // equally whatever width is left after the four fixed 12.dp spacers (48.dp in total).
    Row(modifier = modifier.fillMaxWidth().height(100.dp)) {
        // A click always reports this button's fixed star number rather than toggling, so tapping
        // star 1 while the rating is already 1 sends 1 again.
        IconButton(
            onClick = { onStarSelected(1) },
            modifier = Modifier
                .weight(0.2f)
                .alignByBaseline()
        ) {
            // fillMaxSize stretches the icon over the button's weighted cell, and the red tint
            // applies to filled and empty stars alike.
            Icon(
                painter = painterResource(id = starDrawable(1, selectedRating)),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                tint = Color.Red
            )
        }

        Spacer(modifier = Modifier.width(12.dp))

        IconButton(
            onClick = { onStarSelected(2) },
            modifier = Modifier
                .weight(0.2f)
                .alignByBaseline()
        ) {
            Icon(
                painter = painterResource(id = starDrawable(2, selectedRating)),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                tint = Color.Red
            )
        }

        Spacer(modifier = Modifier.width(12.dp))

        IconButton(
            onClick = { onStarSelected(3) },
            modifier = Modifier
                .weight(0.2f)
                .alignByBaseline()
        ) {
            Icon(
                painter = painterResource(id = starDrawable(3, selectedRating)),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .width(2.dp),
                tint = Color.Red
            )
        }

        Spacer(modifier = Modifier.width(12.dp))

        IconButton(
            onClick = { onStarSelected(4) },
            modifier = Modifier
                .weight(0.2f)
                .alignByBaseline()
        ) {
            Icon(
                painter = painterResource(id = starDrawable(4, selectedRating)),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                tint = Color.Red
            )
        }

        Spacer(modifier = Modifier.width(12.dp))

        IconButton(
            onClick = { onStarSelected(5) },
            modifier = Modifier
                .weight(0.2f)
                .alignByBaseline()
        ) {
            Icon(
                painter = painterResource(id = starDrawable(5, selectedRating)),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                tint = Color.Red
            )
        }

    }
}

// A star is shown filled when it lies within the selected rating.
fun starDrawable(star: Int, selectedRating: Int): Int {
    // Example: with selectedRating 3, stars 1 to 3 get the filled drawable and stars 4 and 5 the
    // empty one. A rating of 0 or less leaves all five empty, and any rating above 5 fills all
    // five.
    return if (star <= selectedRating) {
        R.drawable.ic_intern_rating_star_filled
    } else {
        R.drawable.ic_intern_rating_star_empty
    }
}
