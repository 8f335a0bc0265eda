package app.survey

/**
 * Sends one answer of the satisfaction survey.
 */
interface SurveySenderApi {
    fun send(rating: Int, message: String)
}
