/*
 * Failures when inserting, updating or deleting through the SyleRen manager.
 */
package net.syravan.controller.framework.modules.syleren

sealed class SyleRenManagerExceptions : Exception() {
    class CannotBeInserted : SyleRenManagerExceptions()
    class CannotBeUpdated : SyleRenManagerExceptions()
    class CannotBeDeleted : SyleRenManagerExceptions()
}
