/*
 * Supplies the connect button's label: a localized string in body2 style, tagged so UI tests can
 * find it.
 */
package app.eltabex

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import net.syravan.controller.R

/**
 * The RowScope receiver lets it serve directly as Button content.
 */
@Composable
fun RowScope.ConnectButtonContent() {
    Text(
        text = stringResource(R.string.eltaBexScreen_button),
        modifier = Modifier.testTag("txtBtnConnect"),
        style = MaterialTheme.typography.body2
    )
}
