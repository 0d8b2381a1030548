package com.bosch.ptmt.cysano.data.error

/**
 * HTTP status codes the sync code tells apart.
 */
enum class HttpErrorCode(val errorCode: Int) {
    NOT_FOUND(404)
}
