/*
 * Logs, then syncs the feature repository behind the activity's settings use case with a null
 * argument, and returns what that sync returns; the cast throws ClassCastException for any other
 * repository type.
 */
package app.ui.main

import app.feature.FeatureRepository
import logging.AppLogHolder
import net.syravan.controller.app.ui.main.MainActivity

internal suspend fun initRemoteConfigCoroutine(activity: MainActivity): Any? {
    AppLogHolder.logger?.logDebug("MainActivity", "initRemoteConfig()")
    return (activity.settingsUseCase.repository as FeatureRepository).sync(null)
}
