/*
 * Turns the locally saved configuration into a Result, so a missing save becomes an Err value
 * instead of a null.
 */
package com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result

/**
 * Reads the user configuration saved locally (Cloud/UserConfiguration.json).
 */
class GetUserConfigAction {

    operator fun invoke(): Result<UserConfiguration, Exception> {
        val userConfiguration = UserConfiguration.load()
        return if (userConfiguration != null) Ok(userConfiguration)
        else Err(IllegalStateException("No user configuration saved"))
    }
}
