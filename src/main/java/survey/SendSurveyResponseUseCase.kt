package survey

import base.BaseUseCase
import surveyrepo.SurveyRepository
import usecase2.CloudFunctionsUseCase

/**
 * The survey answer's way out, and the remote switch (sendCloudFunctions) that allows it.
 */
class SendSurveyResponseUseCase(
    val surveyRepository: SurveyRepository,
    val surveySettings: CloudFunctionsUseCase,
) : BaseUseCase()
