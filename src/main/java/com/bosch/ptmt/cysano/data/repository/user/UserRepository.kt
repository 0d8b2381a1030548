package com.bosch.ptmt.cysano.data.repository.user

import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.UserConfiguration
import q7.c

/**
 * Reads and writes the user configuration stored on the device.
 */
interface UserRepository {
    fun getLocalUserConfiguration(): c<UserConfiguration, Exception>

    fun saveLocalUserConfiguration(userConfiguration: UserConfiguration): c<UserConfiguration, Exception>
}
