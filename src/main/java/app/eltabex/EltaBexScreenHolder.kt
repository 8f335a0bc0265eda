package app.eltabex

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Shared content of the connect button on the connect-with-VM screen.
object EltaBexScreenHolder {
    /**
     * A mutable slot rather than a fixed call. The Button reads it each time it composes, so a
     * replacement only shows on later compositions.
     */
    var screenContent: @Composable RowScope.() -> Unit = { ConnectButtonContent() }
}
