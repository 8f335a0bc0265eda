/*
 * Implements GeneralSettingsApi by forwarding each call unchanged to a StatisticsDatasource. It
 * holds no state, so every read and write lands in the delegate.
 */
package app.settings.general

public class GeneralSettingsDelegate(
    val delegate: app.statistics.StatisticsDatasource
) : app.settings.general.GeneralSettingsApi {

    public override fun setFolderCreatedOnMainGrid() {
        // There is no caching or validation here, so any exception from the delegate reaches the
        // caller.
        return this.delegate.setFolderCreatedOnMainGrid()
    }

    public override fun getActionUsed(): Boolean? {
        // A null result passes through as is and is not turned into false.
        val __result = this.delegate.getActionUsed()
        return __result
    }

    public override fun setActionUsed() {
        // Marks the flag only through the delegate, so repeated calls do whatever the delegate
        // does.
        return this.delegate.setActionUsed()
    }

    public override fun getNewPageCreatedOnMainGrid(): Boolean? {
        val __result = this.delegate.getNewPageCreatedOnMainGrid()
        return __result
    }

    public override fun getElementCreatedOnNewPage(): Boolean? {
        val __result = this.delegate.getElementCreatedOnNewPage()
        return __result
    }

    public override fun getVoiceUsed(): Boolean? {
        val __result = this.delegate.getVoiceUsed()
        return __result
    }

    public override fun setVoiceUsed() {
        return this.delegate.setVoiceUsed()
    }

    public override fun setNewPageCreatedOnMainGrid() {
        // Each setter returns the delegate's Unit result directly.
        return this.delegate.setNewPageCreatedOnMainGrid()
    }

    public override fun setElementCreatedInsideFolder() {
        return this.delegate.setElementCreatedInsideFolder()
    }

    public override fun setElementCreatedOnNewPage() {
        return this.delegate.setElementCreatedOnNewPage()
    }

    public override fun getFolderCreatedOnMainGrid(): Boolean? {
        // Reading a flag has no side effect here.
        val __result = this.delegate.getFolderCreatedOnMainGrid()
        return __result
    }

    public override fun getElementCreatedInsideFolder(): Boolean? {
        // Like the other getters, this returns the delegate's nullable value without a default.
        val __result = this.delegate.getElementCreatedInsideFolder()
        return __result
    }
}
