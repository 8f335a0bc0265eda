/*
 * Forwards a chevron string and click action unchanged to SettingsItem.
 */
package app.ui.settings

import androidx.compose.runtime.Composable

@Composable
private fun ActionRowContent(chevron: String, action: () -> Unit) {
    SettingsItem(chevron, action)
}
