package app.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.flowOn
import app.tracking.InteractionTracker
import app.interaction.Interaction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * ViewModel class for the monthly KPI development view.
 *
 * This ViewModel is responsible for querying the collected development data.
 *
 * @property repository A [CoordinateMapper] instance providing the collected interaction data.
 * @property dispatcher A [CoroutineDispatcher] for managing coroutines on different threads.
 */
class DevelopmentMonthlyKPIViewModel(
    val repository: InteractionTracker,
    val dispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Represents the different UI states for the Tracking data view.
     */
    sealed class UiState {
        /**
         * Indicates that an operation is in progress and the UI should display a loading indicator.
         */
        object Loading : UiState()

        /**
         * Indicates that some data has been received and can be displayed.
         *
         * @property data The data collected for the interaction tracker.
         */
        data class DataReceived(val data: List<Interaction>) : UiState()

        /**
         * Provide a message to the user
         *
         * @property resourceId The string resource that needs to be displayed.
         */
        data class Notify(val resourceId: Int) : UiState()
    }

    /**
     * The pages of the repository are exposed on the injected dispatcher; sendData reads only the
     * first value of this flow.
     */
    val kpiData: Flow<List<Interaction>> = repository.pages.flowOn(dispatcher)

    /**
     * Null until the first setUiState call, so collectors see no state at start, not even Loading.
     */
    val uiState = MutableStateFlow<UiState?>(null)


    /**
     * Sets the current UI state.
     *
     * @param state The new UI state to set.
     */
    fun setUiState(state: UiState) {
        // A StateFlow skips a value equal to the current one, so setting the same Notify twice in
        // a row is emitted only once.
        uiState.value = state
    }

}
