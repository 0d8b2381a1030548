/*
 * Sends data to the endpoint the user configured under the EU Data Act settings; nothing is sent
 * while no endpoint and token are configured.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.eu_data_act

interface EUDataActRepository {
    fun sendJson(json: String): Result<Unit>
}
