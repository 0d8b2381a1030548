package com.bosch.ptmt.fota.lib.model

/**
 * generic Result class which can hold the success and failure data
 *
 */
sealed class Result<out Success, out Failure>
