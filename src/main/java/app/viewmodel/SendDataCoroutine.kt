package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.bosch.ptmt.measrOn.R
import kotlinx.coroutines.flow.firstOrNull
import app.interaction.Interaction
import kotlinx.coroutines.launch
import app.tracking.AnalyticsEvent
import app.tracking.TrackingHelper

/**
 * Sends the collected interaction data to analytics and clears the local data afterwards.
 * Notifies the user whether data was sent or is missing.
 */
suspend fun DevelopmentMonthlyKPIViewModel.sendData() {

    // Only the first emission is used; null is handled like missing data.
    val dumpedTrackingData: List<Interaction>? = kpiData.firstOrNull()

    // Data is sent only when the counts add up to more than zero; for example, counts 0 and 0 give
    // 0 and show the missing-data message.
    if (dumpedTrackingData != null && dumpedTrackingData.sumOf { it.count } > 0) {
        // One event per interaction, with its count as text and a null label.
        dumpedTrackingData.forEach { dataSource ->
            TrackingHelper.track(
                "Export Monthly",
                AnalyticsEvent(dataSource.type, dataSource.count.toString(), null).data
            )
        }

        // Clear the local data once it was sent
        viewModelScope.launch(dispatcher) { repository.deleteLocalData() }
        // The notification is set right after the deletion is launched, not after it completes.
        setUiState(DevelopmentMonthlyKPIViewModel.UiState.Notify(R.string.send_data))
    } else {
        setUiState(DevelopmentMonthlyKPIViewModel.UiState.Notify(R.string.missing_data))
    }
}
