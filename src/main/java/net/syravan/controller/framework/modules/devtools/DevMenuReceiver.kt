/*
 * Broadcast receiver that flips the shared developer menu enabled flag each time an intent reaches
 * it, and logs each receipt as a warning.
 */
package net.syravan.controller.framework.modules.devtools

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import logging.AppLogHolder
import devmenu.DevMenuState

class DevMenuReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        AppLogHolder.logger?.logWarning(TAG, "onReceive()")
        DevMenuState.enabledState.value = !DevMenuState.enabledState.value
    }

    companion object {
        private const val TAG = "DevMenuReceiver"
    }
}
