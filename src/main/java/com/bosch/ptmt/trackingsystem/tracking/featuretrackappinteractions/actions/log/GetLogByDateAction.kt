/*
 * Reads the local diagnostic log entries of one day (yyyy-MM-dd), oldest first.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log

import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.modeld.LogData
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.LogRepository
import com.github.michaelbull.result.Result
import javax.inject.Inject

class GetLogByDateAction @Inject constructor(
    private val logRepository: LogRepository
) {
    /**
     * Takes the same yyyy-MM-dd day string as DeleteLogsByDateAction, so a day read here can be
     * deleted with that action. The repository's Result is returned unchanged.
     */
    suspend operator fun invoke(date: String): Result<List<LogData>, Exception> =
        logRepository.getLogsByDate(date)
}
