package actionstate

/**
 * The add-action screen's state: whether the beep row's info dialog is open.
 */
data class AddActionState(var isModalOpen: Boolean)
