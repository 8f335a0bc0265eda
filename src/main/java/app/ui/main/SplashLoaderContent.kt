/*
 * Draws the splash layout: a 100 dp logo centred in the box and, while loadingState is true, a
 * loader label centred in the lower half. As an extension on BoxWithConstraintsScope it has to be
 * called inside BoxWithConstraints, which supplies maxHeight and the align modifier.
 */
package app.ui.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import net.syravan.controller.R

@Composable
internal fun BoxWithConstraintsScope.SplashLoaderContent(
    loadingState: State<Boolean>
) {
    // maxHeight is the box's incoming height constraint; for example, 800 dp gives a 400 dp bottom
    // area for the label.
    val screenHeight = maxHeight

    // contentDescription is null, so accessibility services treat the logo as decoration and skip
    // it.
    Image(
        modifier = Modifier
            .align(Alignment.Center)
            .size(100.dp),
        painter = painterResource(id = R.drawable.ic_logo),
        contentDescription = null,
    )

    // Reading the state's value here makes the label appear or vanish on recomposition whenever
    // loadingState changes.
    if (loadingState.value) {
        // The loader label sits centred in the lower half of the screen.
        Box(
            modifier = Modifier
                .height(screenHeight / 2)
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
        ) {
            // The 55 dp horizontal padding narrows the text; on a 360 dp wide screen the label
            // wraps within 250 dp.
            Text(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = 55.dp),
                text = stringResource(id = R.string.splashScreen_loaderLabel),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1,
            )
        }
    }
}
