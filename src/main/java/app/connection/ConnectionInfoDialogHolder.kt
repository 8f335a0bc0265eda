/*
 * Holds a composable that draws the close icon; its null content description marks the image as
 * decorative.
 */
package app.connection

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import net.syravan.controller.R

internal object ConnectionInfoDialogHolder {
    val dialogContent: @Composable () -> Unit = {
        Image(painter = painterResource(R.drawable.ic_close), contentDescription = null)
    }
}
