/*
 * Base unchecked exception for HTTP errors, carrying its message.
 */
package com.bosch.ptmt.cloudconnectionhandler.test_core.api

open class HttpErrorException(final override val message: String) : RuntimeException(message)
