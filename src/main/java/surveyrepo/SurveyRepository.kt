package surveyrepo

/**
 * Takes the user's answer to the satisfaction survey: a rating and a message, which may be empty.
 */
interface SurveyRepository {
    fun sendResponse(rating: Int, message: String)
}
