/*
 * Fills an analytics event's parameter map and sends the event to the sink. Per screen, a stored
 * flag is reported as first_launch and then cleared. Screen name, fixed source tags and,
 * optionally, a license-based user_type are added next, and null or blank values become "none".
 */
package app.analytics

import app.desktop.repository.DesktopDatasource
import app.events.EventSink
import preferences.PreferenceStore
import base.BaseUseCase
import app.vmdata.LicenseType
import ui.AnalyticsEvent

class EventTracker(
    private val repository: EventSink,
    private val analytics: PreferenceStore,
    private val desktopRepository: DesktopDatasource,
) : BaseUseCase() {

    fun sendEvent(
        baseEvent: AnalyticsEvent,
        screenName: String? = null,
        includeUserType: Boolean = true,
    ) {
        val event = baseEvent.params

        // The first event sent for a given screen is flagged as its first launch
        if (screenName != null) {
            analytics.setFileName("SendEventUseCase")
            val key = "FirstLaunch_$screenName"
            val firstLaunch = analytics.getBoolean(key) ?: true
            event["first_launch"] = firstLaunch.toString()
            // Written after reading, so later calls for the same screen report "false".
            analytics.putBoolean(key, false)
        }


        baseEvent.screenName?.let { screenParam ->
            event["screen_name"] = screenParam
        }

        event["syravan_system"] = "vm-controller"
        event["event_source"] = "vm-controller"


        if (includeUserType) {
            // Free and Pro map to their names; any other license value reports "unknown".
            event["user_type"] = when (desktopRepository.licenseTypeFlow().value) {
                LicenseType.Free -> "free"
                LicenseType.Pro -> "pro"
                else -> "unknown"
            }
        }

        // Missing or blank values are reported as "none"
        event.forEach { (key, value) ->
            event[key] = value?.trim().takeIf { !it.isNullOrEmpty() } ?: "none"
        }

        repository.send(baseEvent)
    }

    companion object
}
