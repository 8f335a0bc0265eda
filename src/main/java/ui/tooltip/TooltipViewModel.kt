package ui.tooltip

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import onboarding.OnboardingHint

/**
 * The hint balloon shown over the screens: which hint, anchored where (root pixels). One at a
 * time; a new one replaces the one shown.
 */
class TooltipViewModel : ViewModel() {
    private val state = MutableStateFlow<TooltipHint?>(null)
    val hintState: StateFlow<TooltipHint?> = state

    fun show(x: Int, y: Int, hint: OnboardingHint) {
        state.value = TooltipHint(hint, x, y)
    }

    fun dismiss() {
        state.value = null
    }
}

/**
 * A hint to show, with the point (root pixels) its arrow points at.
 */
class TooltipHint(val action: OnboardingHint, val x: Int, val y: Int)
