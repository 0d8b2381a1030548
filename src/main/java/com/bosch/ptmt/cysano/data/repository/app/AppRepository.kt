package com.bosch.ptmt.cysano.data.repository.app

import com.bosch.ptmt.cloudconnectionhandler.connection.AppConfiguration
import com.github.michaelbull.result.Result

/**
 * Source of the locally stored AppConfiguration; failures are returned as values rather than
 * thrown.
 */
interface AppRepository {
    /**
     * Loads local AppConfiguration json from AppConfiguration.json file in storage
     */
    fun loadAppConfiguration(): Result<AppConfiguration, Exception>

    /**
     * Writes the AppConfiguration json to the same file.
     */
    fun saveAppConfiguration(appConfiguration: AppConfiguration): Result<Unit, Exception>

    /**
     * Takes a configuration received from the cloud: it becomes the locally stored one, which the
     * feature manager reads when its conditions are updated.
     */
    fun handleAppConfig(appConfiguration: AppConfiguration): Result<Unit, Exception> =
        saveAppConfiguration(appConfiguration)
}
