/*
 * Applies the monthly KPI view model's states to its fragment while the fragment's view is
 * started: a notification becomes a toast of its string, received data fills the export list with
 * the month sums, and no data empties the list.
 */
package com.bosch.ptmt.cysano.ui.fragment.development

import com.bosch.ptmt.cysano.ui.fragment.development.viewmodels.DevelopmentMonthlyKPIViewModel.UiState

internal suspend fun collectUiChanges(fragment: DevelopmentMonthlyKPIFragment) {
    fragment.viewModel.uiState.collect { state ->
        when (state) {
            is UiState.Notify -> fragment.showToast(fragment.getString(state.resourceId))
            is UiState.DataReceived ->
                fragment.setExportAdapter(fragment.viewModel.provideMonthSumOfDataInteractions(state.data))
            UiState.EmptyData -> fragment.setExportAdapter(emptyList())
            null -> Unit
        }
    }
}
