/*
 * Sends locally stored interaction counts to Tealium tracking, clears them, and reports the
 * outcome as a string-resource notification. sendData reads one snapshot of the repository flow on
 * the IO dispatcher. It tracks each entry only when the counts add up to more than zero, then
 * starts deletion and publishes a Notify state through uiState. provideMonthSumOfDataInteractions
 * is a separate helper that merges entries by a normalised type.
 */
package com.bosch.ptmt.cysano.ui.fragment.development.viewmodels

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.tealium.TealiumHelper
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.DispatcherProvider
import app.interaction.Interaction
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.InteractionRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class DevelopmentMonthlyKPIViewModel(
    private val interactionRepository: InteractionRepository,
    private val dispatchers: DispatcherProvider
) : ViewModel() {
    /**
     * Repository flow moved to the IO dispatcher; sendData uses only its first emission.
     */
    val exports: Flow<List<Interaction>> = interactionRepository.getAllInteractions().flowOn(dispatchers.io)

    private val _uiState = MutableStateFlow<UiState?>(null)
    /**
     * Starts as null, so observers see no state until sendData or setUiState runs.
     */
    val uiState: StateFlow<UiState?> get() = _uiState
    fun setUiState(uiState: UiState) {
        _uiState.value = uiState
    }

    fun sendData() {
        viewModelScope.launch(dispatchers.io) {
            // firstOrNull gives null only when the flow completes without emitting; an empty list
            // passes this check and then fails the sum check below.
            val data = exports.firstOrNull()

            if (data == null) {
                setUiState(UiState.Notify(R.string.missing_data))
                return@launch
            }
            val sum = data.sumOf { item -> item.count }
            // With counts 2 and 3 the sum is 5, so both entries are tracked and the local data is
            // deleted; all-zero or empty data only reports missing_data.
            if (sum > 0) {
                data.forEach {
                    TealiumHelper.trackData(
                        it.count,
                        it.type
                    )
                }
                // Deletion runs in its own coroutine, so the send_data notification can be
                // published before the delete finishes.
                deleteLocalData()
                setUiState(UiState.Notify(R.string.send_data))
            } else {
                setUiState(UiState.Notify(R.string.missing_data))
            }
        }
    }

    private fun deleteLocalData() {
        viewModelScope.launch(dispatchers.io) {
            interactionRepository.deleteAllInteractions()
        }
    }

    // Cuts the last 10 characters and all whitespace from each type, turns '-' into '/',
    // then sums the counts of interactions that end up with the same type.
    fun provideMonthSumOfDataInteractions(data: List<Interaction>?): List<Interaction> {
        // Each group keeps the date of its last item. For two "a-b" types with ten extra
        // characters and counts 2 and 3, the result is one "a/b" entry with count 5. Null input
        // gives an empty list.
        return data?.map { Interaction(it.type.dropLast(10).filterNot { it.isWhitespace() }.replace("-", "/"), it.count, it.date) }
            ?.groupBy { it.type }
            ?.mapValues { it.value.reduce { acc, cur -> Interaction(cur.type, acc.count + cur.count, cur.date) } }?.values?.toList()
            ?: emptyList()
    }

    sealed class UiState {
        data class Notify(@StringRes val resourceId: Int) : UiState()
        object EmptyData : UiState()
        data class DataReceived(val data: List<Interaction>) : UiState()
    }
}
