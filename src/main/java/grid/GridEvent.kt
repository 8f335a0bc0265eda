package grid

sealed class GridEvent {
	object Refresh : GridEvent()
	object Undo : GridEvent()
	object Redo : GridEvent()
	object Close : GridEvent()
	object Open : GridEvent()

	/**
	 * Nested under GridEvent, so a single PageEvent branch covers every page operation.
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
