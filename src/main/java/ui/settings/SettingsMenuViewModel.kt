package ui.settings

import androidx.lifecycle.k0_2
import u.e_2

class SettingsMenuViewModel : k0_2() {

   /**
    * Created with each view model, so it lives exactly as long as this instance.
    */
   val gate = e_2(11)

}
