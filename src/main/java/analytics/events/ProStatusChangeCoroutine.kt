/*
 * Reacts to a reported licence. It sets auto-connect to match and starts streaming or connects. If
 * the state read from the parameters repository shows the licence really changed, it posts a
 * PRO_AGAIN or NO_LONGER_PRO navigation event. ProStatusChangeCoroutine runs this as the suspend
 * collector, and a null licence does nothing.
 */
package analytics.events

import app.events2.EventParam
import app.vmdata.LicenseType
import net.syravan.controller.presentation.viewmodel.grid.MainGridViewModel

internal fun MainGridViewModel.proStatusChangeCoroutine(
    status: LicenseType?
) {
    status?.run {
        shouldShowProDialogByLicenseUseCase.parametersRepository.run {
            // These flags are read before the calls below change anything, so they describe the
            // state before this update; null enabled or connected counts as false.
            val wasStreaming = isStreaming()
            val wasEnabled = isEnabled() ?: false
            val wasConnected = isConnected() ?: false
            // 1: the license became Pro again, 2: the license is no longer Pro
            val change = when (status) {
                LicenseType.Free -> {
                    setAutoConnect(false)
                    startStreaming()
                    // Example: enabled and previously streaming means Pro before, which differs
                    // from Free, so 2; a null streaming flag gives null.
                    if (wasEnabled) {
                        wasStreaming?.let { streaming ->
                            val wasProBefore = if (streaming) LicenseType.Pro else LicenseType.Free
                            if (wasProBefore != status) 2 else null
                        }
                    } else {
                        null
                    }
                }

                LicenseType.Pro -> {
                    setAutoConnect(true)
                    connect()
                    if (wasConnected) {
                        // Example: connected and not previously streaming means Free before, which
                        // differs from Pro, so 1; a null streaming flag gives null.
                        wasStreaming?.let { streaming ->
                            val wasProBefore = if (streaming) LicenseType.Pro else LicenseType.Free
                            if (wasProBefore != status) 1 else null
                        }
                    } else {
                        null
                    }
                }
            }
            // Only 1 or 2 yields a screen name; null leaves navigation untouched.
            when (change) {
                1 -> "PRO_AGAIN"
                2 -> "NO_LONGER_PRO"
                else -> null
            }
        }?.let { s ->
            uiState.gridViewState.navigateToScreen.value = EventParam(s)
        }
    }
}

/**
 * The grid's collector of the licence state: each reported licence goes through
 * [proStatusChangeCoroutine].
 */
internal class ProStatusChangeCoroutine(
    private val viewModel: MainGridViewModel,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (LicenseType?) -> Unit {
    override suspend fun invoke(status: LicenseType?) {
        viewModel.proStatusChangeCoroutine(status)
    }
}
