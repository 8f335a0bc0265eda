/*
 * Bundles a JsonEntryWriter with an optional CloudFunctionsUseCase so both can be passed as one
 * value.
 */
package app.desktop.autoconnect

import app.json.JsonEntryWriter
import usecase2.CloudFunctionsUseCase

class UseCaseDependencies(
    val repository: JsonEntryWriter,
    val provider: CloudFunctionsUseCase?
)
