/*
 * Adds up to five voice sections to a lazy list, each a header item then rows of columnCount
 * voices. Visibility and voice data are read from State objects while the list is built. Sections
 * three and four send clicks straight to viewModel.onVoiceSelected with a fixed second argument.
 */
package app.ui.viewitem

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import kotlin.math.ceil
import net.syravan.controller.R
import net.syravan.controller.presentation.viewmodel.addvoice.AddVoiceViewModel
import voicelist.VoiceListState as VoiceSection

/**
 * columnCount must be positive, because chunked rejects zero or negative sizes and the value is
 * also the divisor for every row count.
 */
fun LazyListScope.VoiceListContent(
    sectionOneVisible: State<Boolean>,
    sectionOneVoices: State<VoiceSection>,
    columnCount: Int,
    sectionTwoVisible: State<Boolean>,
    sectionTwoVoices: State<VoiceSection>,
    sectionThreeVisible: State<Boolean>,
    sectionThreeVoices: State<VoiceSection>,
    sectionFourVisible: State<Boolean>,
    sectionFourVoices: State<VoiceSection>,
    sectionFiveVisible: State<Boolean>,
    sectionFiveVoices: State<VoiceSection>,
    viewModel: AddVoiceViewModel
) {
    // Sections one and five appear whenever visible, even with no voices, so only their header
    // shows and rowsCount is zero.
    if (sectionOneVisible.value) {
        item { FreeVoicesItem(viewModel)(this) }

        val data = sectionOneVoices.value.voices
        val rows = data.chunked(columnCount)
        // Rounds up so a partial last row counts: 7 voices in 3 columns give ceil(2.33) = 3,
        // matching chunks of 3, 3 and 1.
        val rowsCount = ceil(data.size.toDouble() / columnCount).toInt()
        // Each row item receives the full chunk list and its index rather than a single chunk.
        items(rowsCount) { VoiceFilterItems5(rows, viewModel = viewModel)(this, it) }
    }

    // Sections two to four also need a non-empty list, so an empty one shows neither header nor
    // rows.
    if (sectionTwoVisible.value && sectionTwoVoices.value.voices.isNotEmpty()) {
        item { FavoritesSectionItem(sectionTwoVoices)(this) }

        val data = sectionTwoVoices.value.voices
        val rows = data.chunked(columnCount)
        val rowsCount = ceil(data.size.toDouble() / columnCount).toInt()
        items(rowsCount) { VoiceFilterItems3(rows, viewModel = viewModel)(this, it) }
    }

    // Custom voices section
    if (sectionThreeVisible.value && sectionThreeVoices.value.voices.isNotEmpty()) {
        item {
            SectionHeader(
                stringResource(R.string.addVoiceScreen_customVoicesSection),
                isProVoice = sectionThreeVoices.value.categoryEnabled
            )
        }
        val data = sectionThreeVoices.value.voices
        val rows = data.chunked(columnCount)
        val rowsCount = ceil(data.size.toDouble() / columnCount).toInt()
        items(rowsCount) {
            // The index stays below rows.size because rowsCount equals the number of chunks.
            VoiceGroupList(rows[it]) { id -> viewModel.onVoiceSelected(id, 2) }
        }
    }

    // Purchased voices section
    if (sectionFourVisible.value && sectionFourVoices.value.voices.isNotEmpty()) {
        item {
            SectionHeader(
                stringResource(R.string.addVoiceScreen_purchasedVoicesSection),
                isProVoice = sectionFourVoices.value.categoryEnabled
            )
        }
        val data = sectionFourVoices.value.voices

        val rows = data.chunked(columnCount)
        val rowsCount = ceil(data.size.toDouble() / columnCount).toInt()
        items(rowsCount) {
            VoiceGroupList(rows[it]) { id -> viewModel.onVoiceSelected(id, 4) }
        }
    }

    // All voices section
    if (sectionFiveVisible.value) {
        item {
            SectionHeader(
                stringResource(R.string.addVoiceScreen_allVoicesSection),
                isProVoice = sectionFiveVoices.value.categoryEnabled
            )
        }

        val data = sectionFiveVoices.value.voices
        val rows = data.chunked(columnCount)
        val rowsCount = ceil(data.size.toDouble() / columnCount).toInt()
        items(rowsCount) { VoiceFilterItems1(rows, viewModel = viewModel)(this, it) }
    }
}
