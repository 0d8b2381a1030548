/*
 * Writes one entry to the app's local diagnostic log.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log

import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.modeld.LogData
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.LogRepository
import com.github.michaelbull.result.Result
import javax.inject.Inject

class SaveLogToLocalDbAction @Inject constructor(
    private val logRepository: LogRepository
) {
    /**
     * This call does not suspend. The repository call runs on the caller's thread, and its Result
     * is returned directly.
     */
    operator fun invoke(logData: LogData): Result<Unit, Exception> =
        logRepository.saveLogData(logData)
}
