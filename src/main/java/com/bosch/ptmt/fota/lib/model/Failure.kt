package com.bosch.ptmt.fota.lib.model

/**
 * Wraps a failure reason of any type as a Result, covariant in T.
 */
data class Failure<out T>(val reason: T) : Result<Nothing, T>()
