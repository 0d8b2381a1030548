/*
 * HTTP error exception whose message is always "Internal server error".
 */
package com.bosch.ptmt.cloudconnectionhandler.test_core.api

class InternalServerErrorException : HttpErrorException("Internal server error")
