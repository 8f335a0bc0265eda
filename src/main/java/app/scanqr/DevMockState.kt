/*
 * Sealed state type for the developer mock flow, holding only an idle state.
 */
package app.scanqr

sealed class DevMockState {

    object DevMockIdle    : DevMockState()

}
