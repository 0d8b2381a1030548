/*
 * Writes one free-text line to the app's local diagnostic log (the log table behind LogRepository),
 * stamped with the time of saving. environment names the area of the app; plain messages count as
 * App General.
 */
package com.bosch.ptmt.cysano.functionality.log

import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.modeld.LogData
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.LogRepository
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.utils.log.Environment
import com.github.michaelbull.result.Result
import javax.inject.Inject

class SaveLogToLocalDbAction @Inject constructor(
    private val logRepository: LogRepository
) {
    fun save(message: String, environment: Environment = Environment.APP_GENERAL): Result<Unit, Exception> =
        logRepository.saveLogData(
            LogData(environment = environment.environment, action = ACTION_LOG, details = message)
        )

    private companion object {
        const val ACTION_LOG = "LOG"
    }
}
