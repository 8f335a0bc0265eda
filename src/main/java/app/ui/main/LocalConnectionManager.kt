package app.ui.main

import androidx.compose.runtime.staticCompositionLocalOf
import net.syravan.controller.presentation.viewmodel.connection.AutoConnectViewModel

/**
 * The auto-connect view model, provided around the navigation graph; the grid shows its
 * connection dialog.
 */
val LocalConnectionManager = staticCompositionLocalOf<AutoConnectViewModel> {
    error("LocalConnectionManager is not provided")
}
