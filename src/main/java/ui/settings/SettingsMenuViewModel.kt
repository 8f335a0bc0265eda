/*
 * ViewModel whose only content is one SettingsGate, created with the view model.
 */
package ui.settings

import androidx.lifecycle.ViewModel

class SettingsMenuViewModel : ViewModel() {

   val gate = SettingsGate()

}
