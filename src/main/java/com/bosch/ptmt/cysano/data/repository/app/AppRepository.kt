package com.bosch.ptmt.cysano.data.repository.app

import com.bosch.ptmt.cloudconnectionhandler.connection.AppConfiguration
import result.AsyncResult

/**
 * Source of the locally stored AppConfiguration; failures are returned as values rather than
 * thrown.
 */
interface AppRepository {
    /**
     * Loads local AppConfiguration json from AppConfiguration.json file in storage
     */
    fun loadAppConfiguration(): AsyncResult<AppConfiguration, Exception>
}
