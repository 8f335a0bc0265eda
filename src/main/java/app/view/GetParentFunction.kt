/*
 * Returns the given ViewParent's own parent, which may be null.
 */
package app.view

import android.view.ViewParent

/**
 * Only for ViewParent object
 */
internal object GetParentFunction : (ViewParent) -> ViewParent? {
  override fun invoke(parent: ViewParent): ViewParent? = parent.parent
}
