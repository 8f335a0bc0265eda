/*
 * When invoked on a caller's mutable map, it writes soundboard_name, profile_id and the fixed
 * background value element_menu, replacing anything already stored under those keys.
 */
package analytics

/*

background (string): element_menu
soundboard_name (string), profile_id(string)
 */
internal class ProfileEventParams(
	private val soundboardName: String,
	private val profileId: String
) : Function1<MutableMap<String, Any?>, kotlin.Unit> {

	override fun invoke(params: MutableMap<String, Any?>) {
		params["soundboard_name"] = soundboardName
		params["profile_id"] = profileId
		params["background"] = "element_menu"
	}
}
