/*
 * Extends BaseUseCase and publicly holds the DevToolsManager it is built with, plus an empty
 * companion.
 */
package app.devtools

import base.BaseUseCase

class DevToolsViewModel(
    val devToolsManager: DevToolsManager
) : BaseUseCase() {

    companion object
}
