package app.devmenu.state

import ye.c0_2
import ye.o0_2

/**
 * Per-board flags use c0_2, while section-level fields use o0_2.
 */
data class DevMenuSoundboardsViewState(
    val available: o0_2<Boolean?>,
    val soundboards: o0_2<List<SoundboardViewState>>
) {
    data class SoundboardViewState(
        val id: String,
        val name: String,
        val isEnabled: c0_2<Boolean?>,
        val requiresPro: c0_2<Boolean?>,
        val isCustom: c0_2<Boolean?>
    )
}
