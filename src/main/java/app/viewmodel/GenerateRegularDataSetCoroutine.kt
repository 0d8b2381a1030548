/*
 * Checks whether a regular data set can be built by creating a workspace with one solneZa element
 * and a project with workspaces, then choosing ValidState or InvalidState.
 */
package app.viewmodel

import android.content.Context
import com.bosch.ptmt.cysano.testdata.createProject
import com.bosch.ptmt.cysano.testdata.createProjectWithWorkspaces
import com.bosch.ptmt.cysano.ui.fragment.development.viewmodels.DevelopmentTestDataViewModel
import com.bosch.ptmt.cysano.testdata.createWorkspace
import app.test.data.AttachableElementsCount

/**
 * Checks whether a regular data set can be generated and sets the valid or invalid state accordingly.
 */
internal suspend fun DevelopmentTestDataViewModel.generateRegularDataSet(context: Context) {
    // Unlike the empty and extended generators, this one does not switch to EmptyState first, and
    // it skips everything while EmptyState is set.
    if (uiStateFlow.value != DevelopmentTestDataViewModel.UiState.EmptyState) {
        val measureSummary = createWorkspace(
            context,
            testAttachableElementsCountData = AttachableElementsCount(solneZaCount = 1),
            appPrefs = appPrefs
        )
        val markupSummary = createProjectWithWorkspaces(context, testAttachableElementsCountData = AttachableElementsCount())
        // Valid only if all three are non-empty: the project summary and both halves of the
        // workspace pair.
        if (markupSummary.isNotEmpty() && measureSummary.first.isNotEmpty() && measureSummary.second.isNotEmpty())
            setUiState(DevelopmentTestDataViewModel.UiState.ValidState)
        else setUiState(DevelopmentTestDataViewModel.UiState.InvalidState)
    }
}
