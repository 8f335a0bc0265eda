/*
 * Reports a menu click: the params map gets option_clicked, and the second sendEvent argument ends
 * with the option.
 */
package ui.settings

import app.analytics.EventTracker
import ui.AnalyticsEvent

class MenuOptionTracker(val analytics: EventTracker){

    fun trackOption(option: String){
        analytics.sendEvent(
            AnalyticsEvent(null, "Menu Option Clicked", {map1 -> map1["option_clicked"] = option}),
            "settings_Menu Option Clicked_$option")
    }
}
