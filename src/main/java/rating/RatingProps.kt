package rating

/**
 * The "Satisfaction Rated" event's properties: the stars given and the message written.
 */
class RatingProps(
    private val rating: Int,
    private val message: String?,
) : (MutableMap<String, Any?>) -> Unit {
    override fun invoke(map: MutableMap<String, Any?>) {
        map["rating"] = rating
        map["message"] = message
    }
}
