package app.viewmodel

import android.content.Context
import com.airbnb.epoxy.c0_2
import com.bosch.ptmt.cysano.ui.fragment.development.viewmodels.DevelopmentTestDataViewModel
import measure.CloudProjectRepository
import app.test.data.AttachableElementsCount

/**
 * Generates an empty data set and updates the validation state with its summaries.
 */
internal suspend fun DevelopmentTestDataViewModel.generateEmptyDataSet(context: Context) {
    // Repeated calls do nothing while the state is already EmptyState.
    if (uiStateFlow.value != DevelopmentTestDataViewModel.UiState.EmptyState) {
        setUiState(DevelopmentTestDataViewModel.UiState.EmptyState)
        // Both summaries are built from an empty element count, with both flags false for the
        // markup summary.
        updateValidationState(
            markupSummary = c0_2.d(context, false, false),
            measureSummary = CloudProjectRepository.measureSummary(
                context,
                AttachableElementsCount(),
                appPrefs
            )
        )
    }
}
