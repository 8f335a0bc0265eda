/*
 * Dev menu presets list, each entry carrying an id, name and description.
 */
package app.devmenu.state

data class DevMenuPresetsViewState(
    val presets: List<PresetsViewState>
) {
    data class PresetsViewState(
        val id: String,
        val name: String,
        val description: String
    )
}
