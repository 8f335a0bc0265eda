package surveyrepo

import app.survey.SurveySenderApi

/**
 * Hands every answer unchanged to the survey sender.
 */
class SurveyRepositoryImpl(
    private val surveyDatasource: SurveySenderApi
) : SurveyRepository {
    override fun sendResponse(rating: Int, message: String) {
        surveyDatasource.send(rating, message)
    }
}
