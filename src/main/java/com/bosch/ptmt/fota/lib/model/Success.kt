package com.bosch.ptmt.fota.lib.model

/**
 * generic Success class which can hold the success data
 *
 * @property value success data
 */
data class Success<out Success>(val value: Success) : Result<Success, Nothing>()
