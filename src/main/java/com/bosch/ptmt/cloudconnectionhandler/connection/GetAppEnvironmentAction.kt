/*
 * Works out which backend environment the app talks to and always returns it wrapped in Ok, so
 * this action never yields an Err.
 */
package com.bosch.ptmt.cloudconnectionhandler.connection

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.utils.EnvironmentType
import com.bosch.ptmt.cloudconnectionhandler.utils.NetworkUtils
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.SuspendResultAction
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import javax.inject.Inject

class GetAppEnvironmentAction @Inject constructor(private val appPrefs: AppSharedPreference) :
    SuspendResultAction<EnvironmentType>() {
    companion object {
        const val DEV = "dev"
        const val QA = "qa"
    }

    override suspend fun execute(): Result<EnvironmentType, Exception> {
        return when {
            NetworkUtils.isProduction() -> Ok(EnvironmentType.PROD)
            // The order of checks matters: a production build wins outright, and "qa" is tested
            // before "dev" ignoring case, so a debug base URL containing both, such as "dev-QA",
            // gives QA, and one with neither falls back to PROD.
            appPrefs.baseURLInDebug.contains(QA, true) -> Ok(EnvironmentType.QA)
            appPrefs.baseURLInDebug.contains(DEV, true) -> Ok(EnvironmentType.DEV)
            else -> Ok(EnvironmentType.PROD)
        }
    }
}
