/*
 * Initializes the soundboard view model with grid geometry from the measured metrics and the
 * soundboard id passed in the arguments.
 */
package app.ui.soundboard

import android.os.Bundle
import app.layout.GridMetrics
import grid.GridInfo
import net.syravan.controller.presentation.viewmodel.soundboard.SoundboardViewModel

internal suspend fun loadSoundboardCoroutine(vm: SoundboardViewModel, layoutState: GridMetrics, maxWidth: Int, maxHeight: Int, args: Bundle?) {
    // Throws a NullPointerException when args is null or has no soundboardId string.
    vm.initViewModel(
        GridInfo(
            3,
            layoutState.rowsCount,
            maxWidth,
            maxHeight,
            layoutState.columnWidth.toInt(),
            layoutState.rowsHeight.toInt(),
            layoutState.itemWidth,
            layoutState.itemHeight
        ),
        arrayOf(args!!.getString("soundboardId")!!)
    )
}
