package app.devmenu.state

import ye.c0_2
import ye.o0_2

/**
 * Per-sound flags use c0_2, while section-level fields use o0_2.
 */
data class DevMenuSoundsViewState(
    val available: o0_2<Boolean?>,
    val sounds: o0_2<List<SoundViewState>>
) {
    data class SoundViewState(
        val id: String,
        val name: String,
        val isEnabled: c0_2<Boolean?>,
        val isCustom: c0_2<Boolean?>,
        val showPro: c0_2<Boolean?>
    )
}
