/*
 * Empty BaseUseCase subclass with no members or behaviour of its own.
 */
package circlemenu

import base.BaseUseCase

class GridBaseViewModel() : BaseUseCase() {
}
