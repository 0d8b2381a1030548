package app.viewmodel

import android.content.Context
import com.airbnb.epoxy.c0_2
import com.bosch.ptmt.cysano.ui.fragment.development.viewmodels.DevelopmentTestDataViewModel
import measure.CloudProjectRepository
import app.test.data.AttachableElementsCount

/**
 * Checks whether a regular data set can be generated and sets the valid or invalid state accordingly.
 */
internal suspend fun DevelopmentTestDataViewModel.generateRegularDataSet(context: Context) {
    // Nothing happens in EmptyState, and this function never enters EmptyState itself.
    if (uiStateFlow.value != DevelopmentTestDataViewModel.UiState.EmptyState) {
        val measureSummary = CloudProjectRepository.measureSummary(
            context,
            AttachableElementsCount(csvFileCount = 1),
            appPrefs
        )
        val markupSummary = c0_2.f(context, null, null, AttachableElementsCount())
        // Valid only when the markup summary and both parts of the measure summary are non-empty;
        // any empty one gives InvalidState.
        if (markupSummary.isNotEmpty() && measureSummary.first.isNotEmpty() && measureSummary.second.isNotEmpty())
            setUiState(DevelopmentTestDataViewModel.UiState.ValidState)
        else setUiState(DevelopmentTestDataViewModel.UiState.InvalidState)
    }
}
