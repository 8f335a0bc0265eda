/*
 * Passes a label, value text, current flag and change callback straight through to
 * SettingsToggleItem.
 */
package app.ui.settings

import androidx.compose.runtime.Composable

@Composable
private fun SettingsToggleRow(
    label: String,
    value: String,
    flag: Boolean,
    onValueChange: (Boolean) -> Unit
) {
    SettingsToggleItem(
        label,
        value,
        flag,
        onValueChange
    )
}
