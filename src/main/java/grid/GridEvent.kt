/*
 * A closed hierarchy of grid screen events: five whole-grid singletons plus a nested PageEvent
 * family of eight page singletons. gridEventOf resolves a name back to a PageEvent, and an
 * unmatched name makes first throw NoSuchElementException.
 */
package grid

sealed class GridEvent {
	object Refresh : GridEvent()
	object Undo : GridEvent()
	object Redo : GridEvent()
	object Close : GridEvent()
	object Open : GridEvent()

	/**
	 * Java names these nested objects like grid.GridEvent$PageEvent$DeletePage, so renaming or
	 * moving one changes the string gridEventOf must receive.
	 */
	sealed class PageEvent : GridEvent() {
		object DeletePage : PageEvent()
		object RenamePage : PageEvent()
		object AddPage : PageEvent()
		object MovePage : PageEvent()
		object SelectPage : PageEvent()
		object ShowPage : PageEvent()
		object ReorderPage : PageEvent()
		object HidePage : PageEvent()
	}
}

/**
 * The page event an add-action screen hands back by its class name, as [Class.getName] gives it.
 */
fun gridEventOf(actionId: String): GridEvent = listOf(
	GridEvent.PageEvent.DeletePage, GridEvent.PageEvent.RenamePage, GridEvent.PageEvent.AddPage,
	GridEvent.PageEvent.MovePage, GridEvent.PageEvent.SelectPage, GridEvent.PageEvent.ShowPage,
	GridEvent.PageEvent.ReorderPage, GridEvent.PageEvent.HidePage,
).first { it::class.java.name == actionId }
