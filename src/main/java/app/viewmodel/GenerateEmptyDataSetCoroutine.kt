/*
 * Builds an empty test data set from inside DevelopmentTestDataViewModel: it switches the UI to
 * EmptyState, then passes the createProject and createWorkspace summaries to
 * updateValidationState.
 */
package app.viewmodel

import android.content.Context
import com.bosch.ptmt.cysano.testdata.createProject
import com.bosch.ptmt.cysano.testdata.createProjectWithWorkspaces
import com.bosch.ptmt.cysano.ui.fragment.development.viewmodels.DevelopmentTestDataViewModel
import com.bosch.ptmt.cysano.testdata.createWorkspace
import app.test.data.AttachableElementsCount

/**
 * Generates an empty data set and updates the validation state with its summaries.
 */
internal suspend fun DevelopmentTestDataViewModel.generateEmptyDataSet(context: Context) {
    // When the state is already EmptyState the whole body is skipped, so a repeated call in that
    // state does nothing.
    if (uiStateFlow.value != DevelopmentTestDataViewModel.UiState.EmptyState) {
        setUiState(DevelopmentTestDataViewModel.UiState.EmptyState)
        updateValidationState(
            markupSummary = createProject(context, false, false),
            measureSummary = createWorkspace(
                context,
                testAttachableElementsCountData = AttachableElementsCount(),
                appPrefs = appPrefs
            )
        )
    }
}
