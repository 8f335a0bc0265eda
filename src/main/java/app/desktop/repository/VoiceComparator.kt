package app.desktop.repository

import net.syravan.controller.data.model.voice.VMAPIVoice

// Orders the "clean" and "nofx" voices before all the others.
internal class VoiceComparator : Comparator<VMAPIVoice> {
    override fun compare(a: VMAPIVoice, b: VMAPIVoice): Int {
        // false sorts before true, so those two come first; other pairs tie.
        return ((a.id != "clean" && a.id != "nofx")).compareTo((b.id != "clean" && b.id != "nofx"))
    }
}
