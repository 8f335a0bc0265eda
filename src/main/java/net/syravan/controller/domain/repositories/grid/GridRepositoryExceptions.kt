/*
 * Exceptions a grid repository raises when a page or item operation fails; most carry the
 * underlying cause.
 */
package net.syravan.controller.domain.repositories.grid

abstract class GridRepositoryExceptions(cause: Exception?) : Exception(cause) {
    class CannotCreatePage(cause: Exception) : GridRepositoryExceptions(cause)

    class CannotDeletePage(cause: Exception) : GridRepositoryExceptions(cause)

    class CannotAddItemToPage(cause: Exception) : GridRepositoryExceptions(cause)

    /**
     * Created without a cause, so its cause is null.
     */
    class CannotUpdateItem constructor() : GridRepositoryExceptions(null)

    class CannotDeleteItem(cause: Exception) : GridRepositoryExceptions(cause)
}
