/*
 * Holds an optional NetworkSource connection and adds no behavior to BaseUseCase.
 */
package app.desktop.autoconnect

import base.BaseUseCase
import network.NetworkSource

class ConnectToVMDesktopUseCase(
    val connection: NetworkSource?
) : BaseUseCase()
