/*
 * Holds one composable lambda that draws the close drawable in white, fills its parent and has no
 * content description. Keeping it in an object lets every caller pass the same lambda instance.
 */
package alsarel

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import net.syravan.controller.R

object CloseIconHolder{
    val closeIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            tint = Color.White,
        )
    }
}
