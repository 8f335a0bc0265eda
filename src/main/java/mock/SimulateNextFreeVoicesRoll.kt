/*
 * Drives a mock datasource's listener: it reports the free-voices roll count at once, then after
 * each delay shuffles the voices, sends them and reports the count again, until its coroutine is
 * cancelled.
 */
package mock

import kotlinx.coroutines.delay

class SimulateNextFreeVoicesRoll(
    private val datasource: MockDesktopDatasource,
    private val count: Int,
    private val delayMillis: Long
) {

    suspend operator fun invoke() {
        datasource.listener?.onFreeVoicesRollUpdate(count)

        delay(delayMillis)

        // Reshuffle the free voices and notify the listener after every delay, forever.
        while (true) {
            // Shuffling a new list leaves datasource.voices in its own order.
            val list = datasource.voices.toMutableList()
            list.shuffle()
            datasource.listener?.onVoicesListUpdate(list)

            datasource.listener?.onFreeVoicesRollUpdate(count)

            delay(delayMillis)
        }
    }
}
