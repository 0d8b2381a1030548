/*
 * Deletes the local diagnostic log entries of one day (yyyy-MM-dd).
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log

import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.LogRepository
import com.github.michaelbull.result.Result
import javax.inject.Inject

class DeleteLogsByDateAction @Inject constructor(
    private val logRepository: LogRepository
) {
    /**
     * Passes the date string through unchecked, so a string in a format other than yyyy-MM-dd
     * reaches the repository as is. The repository's Result is returned unchanged.
     */
    suspend operator fun invoke(date: String): Result<Unit, Exception> =
        logRepository.deleteLogsByDate(date)
}
