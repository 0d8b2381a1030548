/*
 * Forwards every stored interaction count and type to TealiumHelper and then empties the
 * repository. Separately, it records in shared preferences the month and year that were last sent.
 */
package com.bosch.ptmt.cysano.tracking.monthly_export

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cysano.tealium.TealiumHelper
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.InteractionRepository
import kotlinx.coroutines.flow.firstOrNull

class GarmeRenTrackHandler(
    private val interactionRepository: InteractionRepository,
    private val appSharedPreference: AppSharedPreference
) {
    /**
     * Suspends until the repository flow emits, so callers must run inside a coroutine. Deletion
     * waits until every item has been tracked.
     */
    suspend fun sendMonthlyData() {
        interactionRepository.getAllInteractions().firstOrNull()?.forEach {
            TealiumHelper.trackData(it.count, it.type)
        }
        interactionRepository.deleteAllInteractions()
    }

    fun updateSendExportDataValue(month: Int, year: Int) {
        // Both values are written together so month and year stay paired.
        appSharedPreference.apply {
            setLastMonthSendData(month)
            setLastYearSendData(year)
        }
    }
}
