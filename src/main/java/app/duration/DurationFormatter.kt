/*
 * Turns a seconds count into an hours:minutes string, rounding any partial minute up; null gives
 * 0:00.
 */
package app.duration

import base.BaseUseCase
import kotlin.math.ceil

class DurationFormatter : BaseUseCase() {
    fun formatDuration(durationSeconds: Int?): String {
        if (durationSeconds == null) {
            return "0:00"
        }
        // For example 3661 seconds gives 61.02, ceiled to 62 minutes, which prints as 1:02.
        val totalMinutes = ceil(durationSeconds / 60.0f)
        val minutesPerHour = 60f
        return String.format(
            "%d:%02d",
            (totalMinutes / minutesPerHour).toInt(),
            (totalMinutes % minutesPerHour).toInt()
        )
    }
}
