/*
 * Collects each list emitted from the interaction repository and maps it to a view model state. A
 * non-empty list becomes DataReceived carrying that list, and an empty list becomes EmptyData.
 */
package com.bosch.ptmt.cysano.ui.fragment.development

import com.bosch.ptmt.cysano.ui.fragment.development.viewmodels.DevelopmentMonthlyKPIViewModel
import app.interaction.Interaction
import kotlinx.coroutines.flow.FlowCollector

internal class UiStateCollector(private val fragment: DevelopmentMonthlyKPIFragment) :
    FlowCollector<List<Interaction>> {
    override suspend fun emit(value: List<Interaction>) {
        // For example, a list of three interactions yields DataReceived(list), while an empty list
        // yields EmptyData.
        if (value.isNotEmpty()) {
            fragment.viewModel.setUiState(DevelopmentMonthlyKPIViewModel.UiState.DataReceived(value))
        } else {
            fragment.viewModel.setUiState(DevelopmentMonthlyKPIViewModel.UiState.EmptyData)
        }
    }
}
