package ui.settings

import androidx.lifecycle.ViewModel as k0_2
import ui.settings.SettingsGate as e_2

class SettingsMenuViewModel : k0_2() {

   /**
    * Created with each view model, so it lives exactly as long as this instance.
    */
   val gate = e_2()

}
