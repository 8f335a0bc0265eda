/*
 * When invoked on a caller's mutable map, it writes name and soundboard_name, replacing any
 * earlier values stored under those keys.
 */
package analytics

/*

name (string), soundboard_name(string)
 */
internal class SoundboardEventParams(
	private val name: String,
	private val soundboardName: String
) : Function1<MutableMap<String, Any?>, kotlin.Unit> {

	override fun invoke(params: MutableMap<String, Any?>) {
		params["name"] = name
		params["soundboard_name"] = soundboardName
	}
}
