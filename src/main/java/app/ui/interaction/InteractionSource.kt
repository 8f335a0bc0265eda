/*
 * Read-only source of UI interactions, exposed as a flow.
 */
package app.ui.interaction

import androidx.compose.foundation.interaction.Interaction
import kotlinx.coroutines.flow.Flow

interface InteractionSource {

    val interactions: Flow<Interaction>
}
