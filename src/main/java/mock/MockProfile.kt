/*
 * Bundles an identifier, name and description with one MockData set.
 */
package mock

import net.syravan.controller.data.datasource.desktop.mock.MockData

data class MockProfile(
    val id: String,
    val name: String,
    val description: String,
    val data: MockData
)
