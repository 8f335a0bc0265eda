/*
 * Wraps FreeVoicesSection with the given label, forwarding clicks to onClick.
 */
package app.ui.viewitem

import androidx.compose.runtime.Composable

@Composable
fun ActionTitle(title: String, onClick: () -> Unit) {
    FreeVoicesSection(label = title) {
        onClick()
    }
}
