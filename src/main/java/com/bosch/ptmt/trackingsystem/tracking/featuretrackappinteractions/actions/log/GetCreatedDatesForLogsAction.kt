/*
 * Lists the days (yyyy-MM-dd) that have entries in the local diagnostic log, newest first.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log

import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.LogRepository
import com.github.michaelbull.result.Result
import javax.inject.Inject

class GetCreatedDatesForLogsAction @Inject constructor(
    private val logRepository: LogRepository
) {
    suspend operator fun invoke(): Result<List<String>, Exception> =
        logRepository.getCreatedDatesForLogs()
}
